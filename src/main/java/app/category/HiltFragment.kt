package app.category

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of the fragments whose own generated base is not in the tree (login, home, category
 * list): takes its component from the host activity's, injects the fields of the fragments the
 * fragment component serves once on attach, and creates their view models with Hilt's factory;
 * like Hilt's bases it answers getContext with the component's context wrapper.
 */
abstract class HiltFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * The manager is built lazily, on first use, because it needs the constructed fragment.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false
    private var contextWrapper: ContextWrapper? = null

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** As in Hilt's fragment bases: the fragment's context is its component's context wrapper. */
    override fun getContext(): Context? {
        val base = super.getContext() ?: return null
        // The wrapper is cached on the first call that has a base context, and later calls return
        // that same wrapper.
        return contextWrapper ?: FragmentComponentManager.createContextWrapper(base, this).also { contextWrapper = it }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            // The flag is set before injecting, so a second attach of this instance never injects
            // again.
            injected = true
            // Only HomeFragment and CategoryFragment2 are injected here; any other subclass
            // attaches with nothing injected.
            when (this) {
                is HomeFragment -> (generatedComponent() as HomeFragmentEntryPoint).injectHomeFragment(this)
                is CategoryFragment2 -> (generatedComponent() as CategoryFragmentEntryPoint).injectCategoryFragment(this)
            }
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get a context wrapper tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Hilt's factory is put in front of the default one, so injected view models can be created
     * for this fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
