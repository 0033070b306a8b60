/*
 * Shows a TMDB person's details from the TMDBCastModel parcelable passed in the intent under
 * "model". Name, department, gender and profile image are filled at once, then a
 * CastPersonInfoLoader is launched to fetch more. The view model's castInfo and loading LiveData
 * are watched by callback objects that are handed this activity. The public view-filling methods
 * can be called from outside as well as from onCreate.
 */
package com.velbevel.devplayer.tmdb.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.KnownForAdapter
import app.ui2.ImmersiveActivity
import app.ui2.ViewClickDispatcher
import callbacks.CastInfoCallback
import callbacks.LoadingCallback
import app.coroutines.CastPersonInfoLoader
import app.databinding.PersonCastInfoBinding
import app.ui.ActivityThemeHelper
import com.velbevel.devplayer.tmdb.models.TMDBCastModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import com.velbevel.hulkxtream.R
import com.squareup.picasso.Picasso
import kotlinx.coroutines.launch

/**
 * Cast person info screen (TMDB person detail).
 */
class PersonCastInfoActivity : ImmersiveActivity() {

    lateinit var binding: PersonCastInfoBinding
    private val viewModel: MovieSeriesViewModel by viewModels()
    var castModel: TMDBCastModel? = null

    companion object {
        // Id used when the cast model has none
        const val NO_ID = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        ActivityThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = PersonCastInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extra is missing, castModel stays null, no fields are filled and no load is
        // started.
        castModel = intent.getParcelableExtra("model")

        castModel?.let {
            binding.appbar.titleText.text = it.name
            binding.details.tvName.text = it.name
            // A null or empty department leaves tvKnownFor with whatever text the layout gives it.
            if (!it.known_for_department.isNullOrEmpty()) {
                binding.details.tvKnownFor.text = it.known_for_department ?: ""
            }

            if (!it.profile_path.isNullOrEmpty()) {
                loadProfileImage("https://image.tmdb.org/t/p/w200/${it.profile_path}")
            }

            setGenderText(it.gender)
        }

        binding.castRecyclerView.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )

        viewModel.castInfo.observe(this, Observer(CastInfoCallback(this)))
        viewModel.loading.observe(this, Observer(LoadingCallback(this)))
        binding.appbar.backIcon.setOnClickListener(ViewClickDispatcher(16, this))

        castModel?.let {
            // A missing id falls back to NO_ID, and the load still runs with 0.
            val loader = CastPersonInfoLoader(viewModel, it.id ?: NO_ID)
            // Running in viewModelScope ties the load to the view model, not to the activity's
            // visible lifecycle.
            viewModel.viewModelScope.launch { loader.load() }
        }
    }

    fun setGenderText(gender: Int?) {
        binding.details.tvGender.text = when (gender) {
            // TMDB's code 1 shows the female label and 2 the male label; null, 0 (not set) and any
            // other value show nothing.
            2 -> getString(R.string.male)
            1 -> getString(R.string.female)
            else -> ""
        }
    }

    fun loadProfileImage(url: String?) {
        try {
            if (!url.isNullOrEmpty()) {
                val placeholder = ContextCompat.getDrawable(this, R.drawable.placeholder)
                // Without the placeholder drawable, the image loads with no placeholder or error
                // image.
                placeholder?.let {
                    Picasso.get()
                        .load(url)
                        .placeholder(it)
                        .error(it)
                        .into(binding.tvPoster)
                } ?: Picasso.get().load(url).into(binding.tvPoster)
            }
        } catch (e: Exception) {
            // This catches only exceptions thrown while building the request. Failures during the
            // asynchronous load show the error drawable instead.
            e.printStackTrace()
        }
    }

    fun showKnownFor(knownFor: String?) {
        if (!knownFor.isNullOrEmpty()) {
            // The split is on every comma with no trimming, so "Acting, Directing" gives "Acting"
            // and " Directing", and a trailing comma adds an empty item.
            val items: ArrayList<String> = ArrayList(
                listOf(*Regex(",").split(knownFor).toTypedArray())
            )
            val adapter = KnownForAdapter(this, items)
            binding.castRecyclerView.adapter = adapter
        }
    }

    public override fun onResume() {
        super.onResume()
        // Safe calls are used because these ad containers are nullable in the binding.
        binding.rlAds?.visibility = View.GONE
        binding.rlAds2?.visibility = View.GONE
    }
}
