// Stand-in for the UMP SDK's ConsentForm under the name the Kotlin files use; the work is in v2.o_2.
package com.google.android.ump

typealias ConsentForm = v3.a
