// Stand-in for the UMP SDK's ConsentInformation under the name the Kotlin files use; the work is in v2.h0_2.
package com.google.android.ump

typealias ConsentInformation = v2.h0_2
