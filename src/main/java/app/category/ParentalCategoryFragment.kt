/*
 * Shows the parental-control category list for one stream type and passes lock and password
 * actions on to a view model. onCreate reads the "type" argument. setupViews then shows the
 * progress bar and requests the parental categories for that type. When the categories arrive,
 * observeData replaces the progress with either the list or the no-data text. The adapter reports
 * lock toggles, entered passwords and dialog dismissal back through the listener methods at the
 * end.
 */
package app.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.categories.ParentalCategoryAdapter
import app.databinding.FragmentParentalCategoryBinding
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import java.util.ArrayList

class ParentalCategoryFragment : BaseViewBindingFragment<FragmentParentalCategoryBinding>(
    ParentalCategoryBindingInflater
),ParentalCategoryAdapter.ParentalCategoryListener{

    /**
     * Stays empty when the fragment was created without a "type" argument.
     */
    private var type: String = ""
    /**
     * activityViewModels scopes this view model to the host activity, so other fragments of that
     * activity that use activityViewModels get the same instance.
     */
    private val viewModel : StreamCatViewModel by activityViewModels()
    private var categories: ArrayList<CategoryModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString("type") ?: ""
        }
    }

    override fun observeData() {
        viewModel.categories.observe(viewLifecycleOwner){
            categories = it
            binding!!.apply {
                // Skips every view update once the fragment is no longer attached to an activity.
                if (activity != null){

                    includeProgressBar.root.visibility = View.GONE
                    if (categories.isNullOrEmpty()){
                        includeNoDataLayout.tvNoDataFound.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    }else{
                        includeNoDataLayout.tvNoDataFound.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                        // A new adapter is built for each emission, holding the non-empty list
                        // just checked.
                        recyclerView.adapter =
                            ParentalCategoryAdapter(categories!!, requireContext(), this@ParentalCategoryFragment)
                    }
                }
            }
        }
    }

    override fun setupViews() {
        binding!!.apply {
            includeNoDataLayout.tvNoDataFound.visibility = View.GONE
            recyclerView.visibility = View.GONE
            includeProgressBar.root.visibility = View.VISIBLE


            viewModel.getParentalStreamCategories(type, type,false)
        }
    }

    override fun setupListeners() {
    }

    companion object {

        /**
         * Because it sits in the companion, one flag is shared by every instance; the only place
         * in the class that changes it sets it to true.
         */
        var isActive = false
        /**
         * Stores the type under the same "type" key that onCreate reads back.
         */
        fun newInstance(type: String): ParentalCategoryFragment {
            val fragment = ParentalCategoryFragment()
            val args = Bundle()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCategoryLockToggled(category: CategoryModel) {
        viewModel.setLockCategory(category,false)
    }

    override fun onPasswordEntered(password: String?) {
        viewModel.searchPassword(password)
    }

    override fun onDialogDismissed() {
        isActive = true
    }
}
