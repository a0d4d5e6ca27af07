package com.daldario.cloud.ui.structure.configuration

abstract class UIProvider<Factory, Adapter, DataElement> {
    protected var baseConfig: ((Adapter) -> Adapter) = { it }
    open var customize: ((Adapter, DataElement?) -> Adapter)? = null
    // Always applies the base configuration first, then the user's configuration if one was set.
    var configure: ((Adapter) -> Adapter) = baseConfig
        get() {
            // Subclasses set baseConfig after this backing field was first set, so by default the
            // field is still the identity lambda.
            return { adapter ->
                baseConfig.invoke(adapter)
                // This compares references, so a user function is skipped only when it is the same
                // object as baseConfig.
                if (baseConfig != field) { field.invoke(adapter) }
                adapter
            }
        }

    abstract var overrideFactory: Factory

    internal fun revertChanges(adapter: Adapter) {
        // Without a customization the adapter is left as it is.
        if (customize != null) { configure(adapter) }
    }
}
