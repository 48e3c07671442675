/*
 * Base holder for an insertion-ordered map of creation extras; Empty starts with none.
 */
package app.viewmodel

abstract class CreationExtras {

    val extras: LinkedHashMap<Any, Any?>
            = LinkedHashMap()

    object Empty : CreationExtras()
}
