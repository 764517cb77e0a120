/*
 * Checks CursorMapper and CompositeCallback against the SQLite tables of C1.v_2 under Robolectric.
 * The helpers insert rows into transport_contexts and events, and each event points at its context
 * through the row id that addContext returns. payloads() opens a new cursor on every call, so each
 * mapper gets a cursor of its own.
 */
package com.solnerix.travel.philippines

import android.content.ContentValues
import app.premium.CompositeCallback
import app.premium.CursorMapper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LibraryCallbacksTest {
    /**
     * C1.v_2 passes no database name, so SQLite keeps the database in memory, and JUnit builds a
     * new instance per test, so each test starts with empty tables.
     */
    private val store = C1.v_2(RuntimeEnvironment.getApplication())

    private fun addContext(name: String) = store.v().insert("transport_contexts", null, ContentValues().apply { put("backend_name", name) })

    private fun addEvent(contextId: Long, payload: ByteArray) =
        store.v().insert("events", null, ContentValues().apply { put("context_id", contextId); put("payload", payload) })

    private fun payloads() = store.v().rawQuery("SELECT payload FROM events ORDER BY _id", null)

    @Test
    fun cursorMapperReadsRowsJoinsBlobsAndPassesBytesOn() {
        // With no events, CursorMapper(1) gives false and CursorMapper(2) an empty array. After
        // two rows they give true and the blobs joined in _id order: 1,2,3 followed by 4..8.
        assertEquals(false, CursorMapper(1).apply(payloads()))
        assertArrayEquals(ByteArray(0), CursorMapper(2).apply(payloads()) as ByteArray)
        val id = addContext("cct")
        addEvent(id, byteArrayOf(1, 2, 3))
        addEvent(id, byteArrayOf(4, 5, 6, 7, 8))
        assertEquals(true, CursorMapper(1).apply(payloads()))
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8), CursorMapper(2).apply(payloads()) as ByteArray)
        val bytes = byteArrayOf(9)
        assertSame(bytes, CursorMapper(0).apply(bytes))
        assertFalse(CursorMapper(0).b(true))
    }

    @Test
    fun anyEventForAContextIsFoundThroughTheStore() {
        addEvent(addContext("cct"), byteArrayOf(1))
        addContext("fcm")
        // Only the cct context has an event. fcm has a context row without events and unknown has
        // no row at all, so both give false through A.
        assertEquals(true, CompositeCallback(B1.n_2(store), 0, v1.s_2("cct")).d())
        assertEquals(false, store.A(v1.s_2("fcm")))
        assertEquals(false, store.A(v1.s_2("unknown")))
    }

    @Test
    fun runStoresTheWrappedValueAndApplyBuildsTheChainOrStopsOnNull() {
        val client = i4.V_2("client")
        val cache = i4.T_2()
        CompositeCallback(client, 0, cache).run()
        assertSame(cache, client.c.a)
        val request = m4.m_2("campaign")
        // Nothing is cached under campaign yet, so apply throws this NullPointerException instead
        // of returning a chain.
        assertEquals("The item is null", assertThrows(NullPointerException::class.java) {
            CompositeCallback(client, 0, request).apply(cache)
        }.message)
        val record = i4.S_2("impression")
        cache.put("campaign", "client", record)
        val chain = CompositeCallback(client, 0, request).apply(cache) as f5.h_2
        val first = ((chain.a as f5.k_2).a as f5.n_2).a as f5.e_2
        assertSame(record, (first.a as f5.j_2).a)
        assertSame(request, (first.b as B1.j_2).b)
        assertEquals(2, (chain.b as R.e_2).a)
    }
}
