/*
 * Builds a settings screen that mirrors stored preferences. Each checkbox, radio button, spinner
 * item or text field is first set to the value read from AppPrefs, and only then given a listener
 * that handles later changes. initViews and initData are overrides of BaseBindingActivity.
 * initViews hides rows that never show, and initData restores and wires the EPG, casting,
 * playback, live, series and movie options in that order. Several listener classes are reused with
 * different integer arguments, so a class together with its number identifies a handler. Rows
 * whose visibility is set twice end with whichever call runs last.
 */
package com.velbevel.devplayer.activities

import android.view.View
import android.widget.ArrayAdapter
import app.query.AppPrefs
import app.ui.AppUtils
import app.ui.ButtonFocusListener
import app.ui.FocusScaleListener
import app.ui2.BaseBindingActivity
import app.ui2.CastTypeRadioListener
import app.ui2.CheckboxPreferenceListener
import app.ui2.CheckedPreferenceListener
import app.ui2.ClickListener
import app.ui2.DialogActionClickListener
import app.ui2.EpgTimeShiftListener
import app.ui2.LiveSettingsRadioListener
import app.ui2.MultiActionClickListener
import app.ui2.PreferenceToggleListener
import app.ui2.RadioGroupCheckListener
import app.ui2.SeriesTrailerToggleListener
import app.ui2.SettingCheckListener
import app.ui2.SettingRadioListener
import app.ui2.SettingRadioListener2
import app.ui2.SettingSwitchListener
import app.ui2.SettingToggleListener
import app.views.ViewUtils
import com.velbevel.databinding.ActivitySettingBinding
import com.velbevel.hulkxtream.R

/**
 * The settings activity; binding is the inflated ActivitySettingBinding that every method below
 * reads and wires.
 */
class SettingActivity : BaseBindingActivity<ActivitySettingBinding>(ActivitySettingBinding::inflate) {

    /**
     * Factor handed to every FocusScaleListener in initData, so all focusable radio buttons react
     * to focus the same way.
     */
    private val focusScale = 1.05f

    companion object {
        /**
         * Index argument passed to several listeners; it carries no meaning here beyond being the
         * number those listener classes receive.
         */
        const val DEFAULT_INDEX = 0
    }


    override fun initViews() {
        /* Header View */
        binding.includeAppBar.titleText.text = getString(R.string.settings)
        // The back icon's click is handled by ClickListener with the number 7 and this activity;
        // what the click does is decided inside that class.
        binding.includeAppBar.backIcon.setOnClickListener(ClickListener(7, this))

        // The user agent row and its checkbox are hidden here, yet initData still fills the text
        // field, wires the save button and restores the checkbox state.
        ViewUtils.setVisible(binding.constraintLayoutUserAgent, false)
        ViewUtils.setVisible(binding.checkboxUseUserAgent, false)

        // The three category-type checkboxes are hidden, but initData still restores their values
        // and attaches listeners, so a stored value survives untouched.
        ViewUtils.hide(binding.checkboxLiveCat, true)
        ViewUtils.hide(binding.checkboxMovieCat, true)
        ViewUtils.hide(binding.checkboxSeriesCat, true)
    }

    override fun initData() {

        // If AppPrefs.prefs is null or the key is missing, the field shows the fixed default
        // string instead of staying empty.
        binding.editTextUserAgent.setText(AppPrefs.prefs?.getString("userAgent", "Hulk xtream") ?: "Hulk xtream")
        binding.buttonUserAgentSave.setOnClickListener(DialogActionClickListener(DEFAULT_INDEX, this, binding))

        // epg
        val items = resources.getStringArray(R.array.epg_time_shift_array)
        // The spinner lists the entries of epg_time_shift_array. The index chosen below only
        // matches the saved value if that array holds 25 offsets from -12 to +12 in that order.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, items)
        // Uses a plain list item layout for the open drop-down and the spinner item layout for the
        // closed view.
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1)
        binding.spinner.adapter = adapter
        // A missing preferences object or key gives "0", meaning no shift.
        val selectedValue = AppPrefs.prefs?.getString("epg_time_shift", "0") ?: "0"
        // Maps the saved offset string to its position. For example, "+3" gives 15 and "-12" gives
        // 0. An unsigned "3" or any unrecognised text matches no branch and falls back to 12, the
        // position of "0".
        binding.spinner.setSelection(
            when (selectedValue) {
                "-12" -> 0
                "-11" -> 1
                "-10" -> 2
                "-9" -> 3
                "-8" -> 4
                "-7" -> 5
                "-6" -> 6
                "-5" -> 7
                "-4" -> 8
                "-3" -> 9
                "-2" -> 10
                "-1" -> 11
                "0" -> 12
                "+1" -> 13
                "+2" -> 14
                "+3" -> 15
                "+4" -> 16
                "+5" -> 17
                "+6" -> 18
                "+7" -> 19
                "+8" -> 20
                "+9" -> 21
                "+10" -> 22
                "+11" -> 23
                "+12" -> 24
                else -> 12
            }
        )
        // Attached after setSelection, so restoring the saved position is done before the listener
        // is in place.
        binding.spinner.onItemSelectedListener = EpgTimeShiftListener(binding)

        // Only the exact string "HH:mm" selects 24-hour. The default "hh:mm a" and any other
        // stored pattern select 12-hour.
        when (AppPrefs.prefs?.getString("time_format", "hh:mm a") ?: "hh:mm a") {
            "HH:mm" -> binding.radio24.isChecked = true
            else -> binding.radio12.isChecked = true
        }
        // Listeners are attached after the restored check state, so restoring a value does not
        // reach them. This order is kept for every control below.
        binding.radioGroupTimeFormat.setOnCheckedChangeListener(SettingRadioListener(1))

        // Auto boot defaults to on when no value is stored.
        binding.checkboxAutoBoot.isChecked = AppPrefs.prefs?.getBoolean("autoBootEnable", true) ?: true
        binding.checkboxAutoBoot.setOnCheckedChangeListener(CheckedPreferenceListener(2))

        binding.checkboxParental.isChecked = AppPrefs.prefs?.getBoolean("hideParentalLockedCat", true) ?: true
        // CheckboxPreferenceListener(2) and CheckedPreferenceListener(2) share the number 2 but
        // are different classes, so they are separate handlers.
        binding.checkboxParental.setOnCheckedChangeListener(CheckboxPreferenceListener(2))


        binding.checkboxAutoUpdate.isChecked = AppPrefs.prefs?.getBoolean("autoDataUpdateEnable", true) ?: true
        binding.checkboxAutoUpdate.setOnCheckedChangeListener(PreferenceToggleListener(4))

        // Item counts default to shown (false) when unset.
        binding.checkboxHideCounts.isChecked = AppPrefs.prefs?.getBoolean("hideItemCounts", false) ?: false
        binding.checkboxHideCounts.setOnCheckedChangeListener(SettingToggleListener(2))

        // The fingerprint checkbox is nullable in the binding, so it is hidden only in layouts
        // that contain it.
        binding.checkboxAppLockFingerprint?.let { ViewUtils.hide(it, true) }

        // Each radio button gets its own FocusScaleListener built with the same factor; the third
        // argument is null in every case here.
        binding.radioDefaultCast.onFocusChangeListener = FocusScaleListener(binding.radioDefaultCast,focusScale,null)
        binding.radioCastTs.onFocusChangeListener = FocusScaleListener(binding.radioCastTs,focusScale,null)
        binding.radioCastM3u8.onFocusChangeListener = FocusScaleListener(binding.radioCastM3u8,focusScale,null)
        binding.radioDefaultStream.onFocusChangeListener = FocusScaleListener(binding.radioDefaultStream,focusScale,null)

        binding.radioTs.onFocusChangeListener = FocusScaleListener(binding.radioTs,focusScale,null)
        binding.radioM3u8.onFocusChangeListener = FocusScaleListener(binding.radioM3u8,focusScale,null)

        binding.radio12.onFocusChangeListener = FocusScaleListener(binding.radio12,focusScale,null)
        binding.radio24.onFocusChangeListener = FocusScaleListener(binding.radio24,focusScale,null)

        binding.radioHardwareDecode.onFocusChangeListener = FocusScaleListener(binding.radioHardwareDecode,focusScale,null)
        binding.radioSoftwareDecoder.onFocusChangeListener = FocusScaleListener(binding.radioSoftwareDecoder,focusScale,null)

        // ButtonFocusListener is given the button, this activity and false; the EPG save button
        // below is built the same way.
        binding.buttonUserAgentSave.setOnFocusChangeListener(ButtonFocusListener(binding.buttonUserAgentSave, this, false))

        binding.radioInternal.text = "${getString(R.string.epg)} ${getString(R.string.internal)}"
        binding.radioExternalEpg.text = "${getString(R.string.epg)} ${getString(R.string.external)}"
        // External EPG is the default when unset. Both radios are set explicitly so the group
        // never starts with both checked.
        if (AppPrefs.prefs?.getBoolean("external_epg",true) ?: true){
            binding.radioInternal.isChecked = false
            binding.radioExternalEpg.isChecked = true
        }else{
            binding.radioInternal.isChecked = true
            binding.radioExternalEpg.isChecked = false
        }
        binding.radioGroupEPG.setOnCheckedChangeListener(SettingRadioListener(0))

        binding.checkboxEpgEnableHide.isChecked =  AppPrefs.prefs?.getBoolean("hideEpg",false) ?: false
        binding.checkboxEpgEnableHide.setOnCheckedChangeListener(CheckedPreferenceListener(0))

        binding.checkboxEpgProgressBar.isChecked =  AppPrefs.prefs?.getBoolean("hideEpgProgressbar",true) ?: true
        binding.checkboxEpgProgressBar.setOnCheckedChangeListener(CheckboxPreferenceListener(0))

        // An unset EPG URL leaves the field empty.
        binding.editTextEpgUrl.setText(AppPrefs.prefs?.getString("epg_url","") ?: "")
        binding.buttonSaveEPG.setOnFocusChangeListener(ButtonFocusListener(binding.buttonSaveEPG, this, false))
        // The EPG URL field and its save action apply only to M3U logins. Other logins hide the
        // row and never get a click listener on buttonSaveEPG.
        if (AppUtils.isM3uLogin()) {
            binding.buttonSaveEPG.setOnClickListener(MultiActionClickListener(DEFAULT_INDEX, binding, this))
            ViewUtils.setVisible(binding.textEpgUrl, true)
            ViewUtils.setVisible(binding.llEPGUrl, true)
        } else {
            ViewUtils.hide(binding.textEpgUrl, true)
            ViewUtils.hide(binding.llEPGUrl, true)
        }

        binding.checkboxResumeStartOver.isChecked =  AppPrefs.prefs?.getBoolean("resumeEnable",false) ?: false
        binding.checkboxResumeStartOver.setOnCheckedChangeListener(SettingToggleListener(4))

        // An unset format defaults to ".m3u8". radioCastMpd is nullable, so in layouts without it
        // a stored ".mpd" checks nothing. Any other string checks the default-cast radio.
        when (AppPrefs.prefs?.getString("cast_live_format", ".m3u8") ?: ".m3u8") {
            ".ts" -> binding.radioCastTs.isChecked = true
            ".mpd" -> binding.radioCastMpd?.isChecked = true
            ".m3u8" -> binding.radioCastM3u8.isChecked = true
            else -> binding.radioDefaultCast.isChecked = true
        }
        binding.radioCastGroup.setOnCheckedChangeListener(SettingRadioListener2(1))

        // Both radios read the same castType key, one as stored and one negated; an unset key
        // selects Chromecast only. The whole group is then set to GONE.
        binding.radioChromeCastOnly?.isChecked =  AppPrefs.prefs?.getBoolean("castType", true) ?: true
        binding.radioOtherCast?.isChecked =  !(AppPrefs.prefs?.getBoolean("castType", true) ?: true)
        binding.radioCastType?.setOnCheckedChangeListener(CastTypeRadioListener())
        binding.selectCastTypeText?.visibility = View.GONE
        binding.radioCastType?.visibility = View.GONE
        // Shown unconditionally here, but the live-TV check further down can hide it again, and
        // that later call decides the final state.
        ViewUtils.setVisible(binding.llStreamFormat, true)


        // Unlike the cast format, the default here is an empty string, so an unset value checks
        // the default-stream radio.
        when (AppPrefs.prefs?.getString("live_format", "") ?: "") {
            ".ts" -> binding.radioTs.isChecked = true
            ".mpd" -> binding.radioMpd.isChecked =true
            ".m3u8" -> binding.radioM3u8.isChecked =true
            else -> binding.radioDefaultStream.isChecked = true
        }
        binding.radioGroupStreamFormat.setOnCheckedChangeListener(LiveSettingsRadioListener(DEFAULT_INDEX))



        // From here on, AppPrefs.getBoolean is called directly with a default rather than through
        // the nullable prefs object.
        binding.checkboxCastRedirection.isChecked =  AppPrefs.getBoolean("isRedirectionCastEnable",true)
        binding.checkboxCastRedirection.setOnCheckedChangeListener(PreferenceToggleListener(5))

        binding.checkboxOpenSL.isChecked =  AppPrefs.getBoolean("OpenSLES",true)
        binding.checkboxOpenSL.setOnCheckedChangeListener(SettingToggleListener(3))

        binding.checkboxOpenGL.isChecked =  AppPrefs.getBoolean("openGLPixelFormat",true)
        binding.checkboxOpenGL.setOnCheckedChangeListener(SettingSwitchListener(2))

        binding.checkboxSubtitle.isChecked =  AppPrefs.getBoolean("subTitleEnable",true)
        binding.checkboxSubtitle.setOnCheckedChangeListener(CheckedPreferenceListener(3))

        binding.checkboxUseUserAgent.isChecked =  AppPrefs.getBoolean("useUserAgent",false)
        binding.checkboxUseUserAgent.setOnCheckedChangeListener(CheckboxPreferenceListener(3))

        // Hardware decoding is selected unless the stored decoder value is false.
        if (AppPrefs.getBoolean("decoder",true)){
            binding.radioHardwareDecode.isChecked = true
        }else{
            binding.radioSoftwareDecoder.isChecked = true
        }
        binding.radioGroupDecoder.setOnCheckedChangeListener(RadioGroupCheckListener(0))

        //live_type
        binding.checkboxLiveCat.isChecked =  AppPrefs.getBoolean("live_type", false)

        // Hidden live TV is read through isLiveTvHidden rather than a raw key; the same call
        // decides the hiding of the live rows further down.
        binding.checkboxHideLiveTv.isChecked =  AppPrefs.isLiveTvHidden()
        binding.checkboxHideAllLiveCat.isChecked =  AppPrefs.getBoolean("hideAllLiveCat",true)
        binding.checkboxHideUnCategoryLive.isChecked =  AppPrefs.getBoolean("hideUnCategoryLiveEnable",false)
        binding.checkboxChannelLastPlay.isChecked =  AppPrefs.getBoolean("auto_play_live_channel",false)
        binding.checkboxRecentWatchLive.isChecked =  AppPrefs.getBoolean("hideRecentWatchLive",false)
        binding.checkboxFavLive.isChecked =  AppPrefs.getBoolean("hideFavLive",false)
        binding.checkboxHideLiveName.isChecked =  AppPrefs.getBoolean("isHideLiveName",false)

        // All live checkbox values are restored above before any of these listeners are attached,
        // keeping the restore-then-listen order.
        binding.checkboxFavLive.setOnCheckedChangeListener(CheckedPreferenceListener(6))
        binding.checkboxHideUnCategoryLive.setOnCheckedChangeListener(CheckboxPreferenceListener(6))
        binding.checkboxRecentWatchLive.setOnCheckedChangeListener(PreferenceToggleListener(7))
        binding.checkboxLiveCat.setOnCheckedChangeListener(SettingToggleListener(6))
        binding.checkboxChannelLastPlay.setOnCheckedChangeListener(SettingSwitchListener(6))
        binding.checkboxHideAllLiveCat.setOnCheckedChangeListener(CheckedPreferenceListener(7))

        binding.checkboxHideLiveTv.setOnCheckedChangeListener(CheckboxPreferenceListener(7))
        binding.checkboxHideLiveName.setOnCheckedChangeListener(PreferenceToggleListener(8))

        // Stored 2 gives vertical and 3 gives category-only. The default 1, and any other number,
        // gives horizontal.
        when (AppPrefs.getInt("liveDashboardView",1)) {
            2 -> binding.radioLiveVertically.isChecked = true
            3 -> binding.radioLiveOnlyCat.isChecked = true
            else -> binding.radioLiveHorizontally.isChecked = true
        }
        binding.radioLiveDashboard.setOnCheckedChangeListener(LiveSettingsRadioListener(1))

        // When live TV is hidden, the stream format, cast format and EPG sections disappear. This
        // overrides the earlier setVisible on llStreamFormat.
        if (AppPrefs.isLiveTvHidden()){
            ViewUtils.hide(binding.llStreamFormat,true)
            ViewUtils.hide(binding.llChromeCastStreamFormat,true)
            ViewUtils.hide(binding.epgLayout,true)
        }
        binding.checkboxSeriesCat.isChecked =  AppPrefs.getBoolean("seriesType",false)
        binding.checkboxHideSeriesViewCat.isChecked =  AppPrefs.getBoolean("hideAllSeriesCat",true)
        binding.checkboxHideUnCategorySeries.isChecked =  AppPrefs.getBoolean("hideUnCategorySeriesEnable",false)
        binding.checkboxRecentWatchSeries.isChecked =  AppPrefs.getBoolean("hideRecentWatchSeries",false)
        binding.checkboxFavSeries.isChecked =  AppPrefs.getBoolean("hideFavSeries",false)
        binding.checkboxHideSeriesName.isChecked =  AppPrefs.getBoolean("isHideSeriesName",false)
        // Auto-play of the next series episode defaults to on, while the movie counterpart below
        // defaults to off.
        binding.checkboxAutoNextSeries.isChecked =  AppPrefs.getBoolean( "auto_play_next_series", true)


          binding.checkboxFavSeries.setOnCheckedChangeListener(SettingSwitchListener(3))
          binding.checkboxHideUnCategorySeries.setOnCheckedChangeListener(CheckboxPreferenceListener(4))
          binding.checkboxRecentWatchSeries.setOnCheckedChangeListener(PreferenceToggleListener(6))
          binding.checkboxSeriesCat.setOnCheckedChangeListener(SettingToggleListener(5))
          binding.checkboxHideSeriesViewCat.setOnCheckedChangeListener(SettingSwitchListener(4))

          binding.checkboxHideSeriesName.setOnCheckedChangeListener(CheckedPreferenceListener(5))
          binding.checkboxAutoNextSeries.setOnCheckedChangeListener(CheckboxPreferenceListener(5))


        // Same mapping as the live dashboard: 2 is vertical, 3 is category-only, and anything else
        // is horizontal.
        when (AppPrefs.getInt("seriesDashboardContentView",1)) {
            2 -> binding.radioSeriesVertically.isChecked = true
            3 -> binding.radioSeriesOnlyCat.isChecked = true
            else -> binding.radioSeriesHorizontally.isChecked = true
        }
        binding.radioSeriesDashboard.setOnCheckedChangeListener(RadioGroupCheckListener(1))


         AppPrefs.getBoolean("lockLol", false)
        // The series trailer container is hidden regardless of the stored values. Its child rows
        // are still shown or hidden according to enableSeriesTrailer.
        ViewUtils.setVisible(binding.layoutSeriesTrailer, false)
        binding.checkboxEnableSeriesYoutubeTrailer?.isChecked =  AppPrefs.getBoolean("enableSeriesTrailer",false)
        val isSeriesTrailerEnabled =  AppPrefs.getBoolean("enableSeriesTrailer", false)
        // The auto-play and controls rows appear only when series trailers are enabled. The
        // listener on the enable checkbox receives this activity as its argument.
        ViewUtils.setVisible(binding.checkboxAutoPlaySeriesTrailer, isSeriesTrailerEnabled)
        ViewUtils.setVisible(binding.checkboxSeriesTrailerControls, isSeriesTrailerEnabled)
        binding.checkboxEnableSeriesYoutubeTrailer?.setOnCheckedChangeListener(SeriesTrailerToggleListener(this))

        binding.checkboxAutoPlaySeriesTrailer?.isChecked =  AppPrefs.getBoolean("autoPlaySeriesTrailer",false)
        // The trailer sub-options are restored and wired even when their rows are hidden.
        binding.checkboxAutoPlaySeriesTrailer?.setOnCheckedChangeListener(SettingSwitchListener(5))
        binding.checkboxSeriesTrailerControls?.isChecked =  AppPrefs.getBoolean("showSeriesTrailerControls",false)
        binding.checkboxSeriesTrailerControls?.setOnCheckedChangeListener(CheckedPreferenceListener(4))
        //movie
        binding.checkboxMovieCat.isChecked =  AppPrefs.getBoolean("movieType",false)

        // Hiding the whole movie category view defaults to on, matching the live and series
        // equivalents.
        binding.checkboxHideMovieViewCat.isChecked =  AppPrefs.getBoolean("hideAllMovieCat",true)
        binding.checkboxRecentWatchMovie.isChecked =  AppPrefs.getBoolean("hideRecentWatchMovie",false)
        binding.checkboxHideUnCategoryMovies.isChecked =  AppPrefs.getBoolean("hideUnCategoryMovieEnable",false)
        binding.checkboxFavMovie.isChecked =  AppPrefs.getBoolean("hideFavMovie",false)
        binding.checkboxHideMovieName.isChecked =  AppPrefs.getBoolean("isHideMovieName",false)
        binding.checkboxFavMovie.setOnCheckedChangeListener(PreferenceToggleListener(1))
        binding.checkboxHideUnCategoryMovies.setOnCheckedChangeListener(SettingSwitchListener(0))
        binding.checkboxRecentWatchMovie.setOnCheckedChangeListener(CheckedPreferenceListener(1))
        binding.checkboxMovieCat.setOnCheckedChangeListener(CheckboxPreferenceListener(1))
        binding.checkboxHideMovieViewCat.setOnCheckedChangeListener(PreferenceToggleListener(2))
        binding.checkboxHideMovieName.setOnCheckedChangeListener(SettingToggleListener(1))
        binding.checkboxAutoNextMovies.isChecked =  AppPrefs.getBoolean( "auto_play_next_movies",false)

        binding.checkboxAutoNextMovies.setOnCheckedChangeListener(SettingSwitchListener(1))

        // Same 2, 3 and default-horizontal mapping as the live and series dashboards.
        when (AppPrefs.getInt("movieDashboardContentView",1)) {
            2 -> binding.radioMovieVertically.isChecked = true
            3 -> binding.radioMovieOnlyCat.isChecked = true
            else -> binding.radioMovieHorizontally.isChecked = true
        }

        binding.radioMovieDashboard.setOnCheckedChangeListener(SettingRadioListener2(0))
         AppPrefs.getBoolean("lockLol", false)
        // As with series, the movie trailer container is hidden while the visibility of its
        // nullable child rows follows enableMovieTrailer.
        ViewUtils.setVisible(binding.layoutMovieTrailer, false)
        binding.checkboxEnableMovieYoutubeTrailer?.isChecked =  AppPrefs.getBoolean("enableMovieTrailer",false)
        val isMovieTrailerEnabled =  AppPrefs.getBoolean("enableMovieTrailer", false)
        // These checkboxes are nullable in the binding, so let skips the visibility call in
        // layouts that lack them.
        binding.checkboxAutoPlayMovieTrailer?.let { ViewUtils.setVisible(it, isMovieTrailerEnabled) }
        binding.checkboxMovieTrailerControls?.let { ViewUtils.setVisible(it, isMovieTrailerEnabled) }
        // SettingCheckListener receives this activity and index 0; the series trailer counterpart
        // uses a different class.
        binding.checkboxEnableMovieYoutubeTrailer?.setOnCheckedChangeListener(SettingCheckListener(this, 0))

        binding.checkboxAutoPlayMovieTrailer?.isChecked =  AppPrefs.getBoolean("autoPlayMovieTrailer",false)
           binding.checkboxAutoPlayMovieTrailer?.setOnCheckedChangeListener(PreferenceToggleListener( 3))
        binding.checkboxMovieTrailerControls?.isChecked =  AppPrefs.getBoolean("showMovieTrailerControls",false)
        binding.checkboxMovieTrailerControls?.setOnCheckedChangeListener(SettingToggleListener(0))
    }

    /**
     * Left empty because every listener is attached in initData right after its control is
     * restored.
     */
    override fun setupListeners() {

    }

    /**
     * Ad containers are hidden on every resume, not only on first creation, so they stay hidden
     * after returning to this screen.
     */
    override fun onResume() {
        super.onResume()
        hideLayouts(binding.rlAds, binding.rlAds2)
    }
}
