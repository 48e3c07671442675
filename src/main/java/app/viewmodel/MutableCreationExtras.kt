/*
 * Creation extras whose map starts as a copy of another instance's entries, or empty.
 */
package app.viewmodel

class MutableCreationExtras : CreationExtras {

    constructor()
            : this(Empty)

    constructor(
            initialExtras: CreationExtras
    ) : super() {
        extras.putAll(initialExtras.extras)
    }
}
