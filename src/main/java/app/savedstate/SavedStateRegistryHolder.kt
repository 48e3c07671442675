package app.savedstate

import androidx.lifecycle.OooOo00_2
import androidx.savedstate.OooO00o_2

interface SavedStateRegistryHolder : OooOo00_2 {
    val savedStateRegistry: OooO00o_2
}
