/*
 * Lifecycle owner that also exposes a saved state registry.
 */
package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

interface SavedStateRegistryHolder : LifecycleOwner {
    val savedStateRegistry: SavedStateRegistry
}
