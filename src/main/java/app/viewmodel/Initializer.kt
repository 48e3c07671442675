package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.o0Oo0oo

/**
 * The factory matches on clazz by exact equality, so subclasses are not matched.
 */
class Initializer<T : ViewModel>(
        val clazz: Class<T>,
) {
    // Every initializer shares the same function instance.
    val initializer: (CreationExtras) -> T
     = o0Oo0oo.OoooOOO as (CreationExtras) -> T
}
