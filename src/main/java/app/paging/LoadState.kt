/*
 * Models paging load status as three states, each with a flag saying whether the end of pagination
 * was reached. None and Loading are singletons fixed to false, while NotLoading can carry either
 * value. Equality and hashing use the subtype plus that flag, so two separately built NotLoading
 * instances with the same flag compare equal.
 */
package app.paging

abstract class LoadState(
        val endOfPaginationReached: Boolean
) {
    /**
     * Singleton default, used by the adapter before any load has been reported.
     */
    object None : LoadState(false) {
        override fun equals(
                other: Any?
        ): Boolean {
            return other is None
                    && endOfPaginationReached == other.endOfPaginationReached
        }

        override fun hashCode(): Int {
            return endOfPaginationReached.hashCode()
        }

        override fun toString(): String {
            return "None(" +
                    "endOfPaginationReached=$endOfPaginationReached" +
                    ")"
        }
    }

    object Loading : LoadState(false) {
        override fun equals(
                other: Any?
        ): Boolean {
            return other is Loading
                    && endOfPaginationReached == other.endOfPaginationReached
        }

        override fun hashCode(): Int {
            return endOfPaginationReached.hashCode()
        }

        override fun toString(): String {
            return "Loading(" +
                    "endOfPaginationReached=$endOfPaginationReached" +
                    ")"
        }
    }

    /**
     * The only state that can report the end of pagination; for example NotLoading(true) equals
     * another NotLoading(true) but not NotLoading(false).
     */
    class NotLoading(
            endOfPaginationReached: Boolean
    ) : LoadState(endOfPaginationReached) {

        override fun equals(
                other: Any?
        ): Boolean {
            return other is NotLoading
                    && endOfPaginationReached == other.endOfPaginationReached
        }

        override fun hashCode(): Int {
            return endOfPaginationReached.hashCode()
        }

        override fun toString(): String {
            return "NotLoading(" +
                    "endOfPaginationReached=$endOfPaginationReached" +
                    ")"
        }
    }
}
