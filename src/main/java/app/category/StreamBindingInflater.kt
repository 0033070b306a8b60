/*
 * Inflates the stream layout and builds a StreamLayoutBinding from its child views, and can be
 * passed wherever a (LayoutInflater, ViewGroup?, Boolean) factory for that binding is expected.
 * The required views (appbar, no-data include, progress include, recyclerView and rlAds) are
 * looked up in nested order, and missingId is updated before each lookup. The other views are
 * passed on as nullable values. If any required view is absent, the method throws an exception
 * naming the resource that was being checked.
 */
package app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.AppbarBinding
import app.databinding.StreamLayoutBinding
import app.databinding.IncludeNoDataBinding
import app.databinding.ProgressBarBinding
import com.velbevel.hulkxtream.R

object StreamBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> StreamLayoutBinding {

    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): StreamLayoutBinding {

        // The layout is always inflated with attach set to false, so the root passed on is the
        // layout's own root and not the container. Attaching is then done by hand below.
        val view = inflater.inflate(R.layout.stream_layout, container, false)
        if (attachToRoot) {
            // When attachToRoot is true, container must be non-null, or !! throws before any view
            // is looked up.
            container!!.addView(view)
        }

        val adGroup = ViewBindings.findChildViewById(view, R.id.adGroup) as ConstraintLayout?
        // Id of the required view that is checked next; reported if it is missing
        var missingId = R.id.appbar
        val appbarView = ViewBindings.findChildViewById<View>(view, R.id.appbar)
        if (appbarView != null) {
            // The appbar is an included layout, so it is wrapped in its own generated binding.
            val appbar = AppbarBinding.bind(appbarView)
            val etCategorySearch =
                ViewBindings.findChildViewById(view, R.id.etCategorySearch) as EditText?
            missingId = R.id.includeNoDataLayout
            val noDataView = ViewBindings.findChildViewById<View>(view, R.id.includeNoDataLayout)
            if (noDataView != null) {
                val includeNoData = IncludeNoDataBinding.bind(noDataView)
                missingId = R.id.includeProgressBar
                val progressView = ViewBindings.findChildViewById<View>(view, R.id.includeProgressBar)
                if (progressView != null) {
                    // The progress include's root must be a LinearLayout. It fills both fields of
                    // ProgressBarBinding.
                    val progressLayout = progressView as LinearLayout
                    val progressBar = ProgressBarBinding(progressLayout, progressLayout)
                    val miniControlLayout =
                        ViewBindings.findChildViewById(view, R.id.miniControlLayout) as LinearLayout?
                    missingId = R.id.recyclerView
                    val recyclerView =
                        ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                    if (recyclerView != null) {
                        val recyclerViewCategories =
                            ViewBindings.findChildViewById(view, R.id.recyclerViewCategories) as RecyclerView?
                        missingId = R.id.rlAds
                        val rlAds = ViewBindings.findChildViewById(view, R.id.rlAds) as RelativeLayout?
                        if (rlAds != null) {
                            // A missing optional view gives null through the nullable cast, and
                            // that null goes into the binding without stopping it.
                            val rlAds2 =
                                ViewBindings.findChildViewById(view, R.id.rlAds2) as RelativeLayout?
                            val sideCategories =
                                ViewBindings.findChildViewById(view, R.id.sideCategories) as LinearLayout?
                            return StreamLayoutBinding(
                                view as ConstraintLayout,
                                appbar,
                                etCategorySearch,
                                includeNoData,
                                progressBar,
                                recyclerView,
                                recyclerViewCategories,
                                rlAds,
                                rlAds2,
                                sideCategories
                            )
                        }
                    }
                }
            }
        }
        // This is reached only when a required lookup returns null. For example, if the appbar is
        // found but includeNoDataLayout is not, missingId holds R.id.includeNoDataLayout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
