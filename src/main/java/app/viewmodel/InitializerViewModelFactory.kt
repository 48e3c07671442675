/*
 * Factory that builds view models by matching the requested class against its initializers. Only
 * the overload that takes MutableCreationExtras creates anything. The single-argument create
 * always throws.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(
        vararg val initializers: Initializer<*>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(
            modelClass: Class<T>,
    ): T = throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires" +
                " `CreationExtras` to be passed into `create` method."
    )

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(
            modelClass: Class<T>,
            extras: MutableCreationExtras,
    ): T {
        var viewModel: T? = null
        // Every initializer is checked, so if several match one class the last one wins. A result
        // that is not of type T becomes null, and requireNotNull then throws
        // IllegalArgumentException.
        initializers.forEach { initializer ->
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer(extras) as? T
            }
        }
        return requireNotNull(viewModel) {
            "No initializer set for given class ${modelClass.name}"
        }
    }

}
