/*
 * Gives typed access to every control of the settings layout, whose root is a ScrollView returned
 * by getRoot. inflate builds the layout and passes it to bind. bind looks each view up by id in
 * one fixed order and stops at the first required one that is absent by calling missing, which
 * always throws. The twelve views declared @Nullable are looked up the same way but never checked,
 * so they stay null when the layout lacks them and callers must test them before use. The private
 * constructor only stores what bind found, so bind is the only way to get an instance.
 */
package com.velbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.AddHeaderBinding;
import com.velbevel.hulkxtream.R;

/**
 * Settings screen: header bar and one control per setting (checkboxes, radio groups, the EPG
 * time-shift spinner, the EPG and user-agent fields with their save buttons), plus the ad slots.
 * Optional rows (fingerprint lock, MPD cast format, cast type, trailer options) may be absent.
 */
public final class ActivitySettingBinding implements ViewBinding {

    /**
     * Private, unlike the views below; callers reach it through getRoot, which returns it already
     * typed as ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * A nested binding rather than a view: bind wraps the included header with
     * AddHeaderBinding.bind, so the header's own controls are reached through this object.
     */
    @NonNull
    public final AddHeaderBinding includeAppBar;

    @NonNull
    public final CheckBox checkboxAutoBoot;

    @NonNull
    public final CheckBox checkboxParental;

    @NonNull
    public final CheckBox checkboxAutoUpdate;

    @NonNull
    public final CheckBox checkboxHideCounts;

    /**
     * May be null: bind looks it up but raises no error when it is absent, so test for null before
     * setting a listener or reading its checked state.
     */
    @Nullable
    public final CheckBox checkboxAppLockFingerprint;

    /**
     * The group and the buttons radio12 and radio24 are bound as separate fields, and bind does
     * not check that the buttons belong to this group.
     */
    @NonNull
    public final RadioGroup radioGroupTimeFormat;

    @NonNull
    public final RadioButton radio12;

    @NonNull
    public final RadioButton radio24;

    @NonNull
    public final LinearLayout epgLayout;

    /**
     * Only the view is bound here; this class sets no adapter and no entries on it.
     */
    @NonNull
    public final Spinner spinner;

    @NonNull
    public final RadioGroup radioGroupEPG;

    @NonNull
    public final RadioButton radioInternal;

    @NonNull
    public final RadioButton radioExternalEpg;

    @NonNull
    public final CheckBox checkboxEpgEnableHide;

    @NonNull
    public final CheckBox checkboxEpgProgressBar;

    @NonNull
    public final TextView textEpgUrl;

    @NonNull
    public final LinearLayout llEPGUrl;

    /**
     * Bound as a plain EditText; this class neither fills nor reads its text.
     */
    @NonNull
    public final EditText editTextEpgUrl;

    @NonNull
    public final Button buttonSaveEPG;

    @NonNull
    public final CheckBox checkboxResumeStartOver;

    @NonNull
    public final LinearLayout llChromeCastStreamFormat;

    @NonNull
    public final RadioGroup radioCastGroup;

    @NonNull
    public final RadioButton radioDefaultCast;

    @NonNull
    public final RadioButton radioCastTs;

    /**
     * May be null, unlike radioDefaultCast, radioCastTs and radioCastM3u8 next to it, so code that
     * sets or reads the cast-format choice must skip it when absent.
     */
    @Nullable
    public final RadioButton radioCastMpd;

    @NonNull
    public final RadioButton radioCastM3u8;

    /**
     * This label, radioCastType and the two buttons after it are each optional and looked up on
     * their own, so any mix of them can be null. One being present does not prove the others are.
     */
    @Nullable
    public final TextView selectCastTypeText;

    @Nullable
    public final RadioGroup radioCastType;

    @Nullable
    public final RadioButton radioChromeCastOnly;

    @Nullable
    public final RadioButton radioOtherCast;

    @NonNull
    public final LinearLayout llStreamFormat;

    @NonNull
    public final RadioGroup radioGroupStreamFormat;

    @NonNull
    public final RadioButton radioDefaultStream;

    @NonNull
    public final RadioButton radioTs;

    /**
     * Required here, while its cast-format counterpart radioCastMpd is optional.
     */
    @NonNull
    public final RadioButton radioMpd;

    @NonNull
    public final RadioButton radioM3u8;

    @NonNull
    public final CheckBox checkboxCastRedirection;

    @NonNull
    public final CheckBox checkboxOpenSL;

    @NonNull
    public final CheckBox checkboxOpenGL;

    @NonNull
    public final CheckBox checkboxSubtitle;

    /**
     * Typed as ConstraintLayout, so the layout must use that class for this id; otherwise the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutUserAgent;

    @NonNull
    public final EditText editTextUserAgent;

    @NonNull
    public final Button buttonUserAgentSave;

    @NonNull
    public final CheckBox checkboxUseUserAgent;

    /**
     * The hardware and software decoder buttons are bound as separate required fields, not reached
     * through this group.
     */
    @NonNull
    public final RadioGroup radioGroupDecoder;

    @NonNull
    public final RadioButton radioHardwareDecode;

    @NonNull
    public final RadioButton radioSoftwareDecoder;

    @NonNull
    public final CheckBox checkboxLiveCat;

    @NonNull
    public final CheckBox checkboxHideLiveTv;

    @NonNull
    public final CheckBox checkboxHideAllLiveCat;

    @NonNull
    public final CheckBox checkboxHideUnCategoryLive;

    @NonNull
    public final CheckBox checkboxChannelLastPlay;

    @NonNull
    public final CheckBox checkboxRecentWatchLive;

    @NonNull
    public final CheckBox checkboxFavLive;

    @NonNull
    public final CheckBox checkboxHideLiveName;

    /**
     * The live, series and movie dashboard groups each come with three required buttons, bound as
     * separate fields.
     */
    @NonNull
    public final RadioGroup radioLiveDashboard;

    @NonNull
    public final RadioButton radioLiveHorizontally;

    @NonNull
    public final RadioButton radioLiveVertically;

    @NonNull
    public final RadioButton radioLiveOnlyCat;

    @NonNull
    public final CheckBox checkboxSeriesCat;

    @NonNull
    public final CheckBox checkboxHideSeriesViewCat;

    @NonNull
    public final CheckBox checkboxHideUnCategorySeries;

    @NonNull
    public final CheckBox checkboxRecentWatchSeries;

    @NonNull
    public final CheckBox checkboxFavSeries;

    @NonNull
    public final CheckBox checkboxHideSeriesName;

    @NonNull
    public final CheckBox checkboxAutoNextSeries;

    @NonNull
    public final RadioGroup radioSeriesDashboard;

    @NonNull
    public final RadioButton radioSeriesHorizontally;

    @NonNull
    public final RadioButton radioSeriesVertically;

    @NonNull
    public final RadioButton radioSeriesOnlyCat;

    /**
     * Required even though the three checkboxes below are optional, so this container can exist
     * with none, some or all of them.
     */
    @NonNull
    public final LinearLayout layoutSeriesTrailer;

    /**
     * Null when the layout lacks this id; the same holds for the two trailer checkboxes that
     * follow.
     */
    @Nullable
    public final CheckBox checkboxEnableSeriesYoutubeTrailer;

    @Nullable
    public final CheckBox checkboxAutoPlaySeriesTrailer;

    @Nullable
    public final CheckBox checkboxSeriesTrailerControls;

    @NonNull
    public final CheckBox checkboxMovieCat;

    @NonNull
    public final CheckBox checkboxHideMovieViewCat;

    @NonNull
    public final CheckBox checkboxRecentWatchMovie;

    @NonNull
    public final CheckBox checkboxHideUnCategoryMovies;

    @NonNull
    public final CheckBox checkboxFavMovie;

    @NonNull
    public final CheckBox checkboxHideMovieName;

    @NonNull
    public final CheckBox checkboxAutoNextMovies;

    @NonNull
    public final RadioGroup radioMovieDashboard;

    @NonNull
    public final RadioButton radioMovieHorizontally;

    @NonNull
    public final RadioButton radioMovieVertically;

    @NonNull
    public final RadioButton radioMovieOnlyCat;

    /**
     * Required, while the three movie trailer checkboxes after it may each be null, as in the
     * series section.
     */
    @NonNull
    public final LinearLayout layoutMovieTrailer;

    @Nullable
    public final CheckBox checkboxEnableMovieYoutubeTrailer;

    @Nullable
    public final CheckBox checkboxAutoPlayMovieTrailer;

    @Nullable
    public final CheckBox checkboxMovieTrailerControls;

    /**
     * Required, like rlAds2; this class only binds the two containers and puts nothing into them.
     */
    @NonNull
    public final RelativeLayout rlAds;

    @NonNull
    public final RelativeLayout rlAds2;

    /**
     * Stores each argument as given without checks. The parameter order must match the long call
     * at the end of bind one for one: neighbouring parameters share types, so a swap would still
     * compile but bind the wrong view.
     */
    private ActivitySettingBinding(@NonNull ScrollView rootView,
            @NonNull AddHeaderBinding includeAppBar,
            @NonNull CheckBox checkboxAutoBoot,
            @NonNull CheckBox checkboxParental,
            @NonNull CheckBox checkboxAutoUpdate,
            @NonNull CheckBox checkboxHideCounts,
            @Nullable CheckBox checkboxAppLockFingerprint,
            @NonNull RadioGroup radioGroupTimeFormat,
            @NonNull RadioButton radio12,
            @NonNull RadioButton radio24,
            @NonNull LinearLayout epgLayout,
            @NonNull Spinner spinner,
            @NonNull RadioGroup radioGroupEPG,
            @NonNull RadioButton radioInternal,
            @NonNull RadioButton radioExternalEpg,
            @NonNull CheckBox checkboxEpgEnableHide,
            @NonNull CheckBox checkboxEpgProgressBar,
            @NonNull TextView textEpgUrl,
            @NonNull LinearLayout llEPGUrl,
            @NonNull EditText editTextEpgUrl,
            @NonNull Button buttonSaveEPG,
            @NonNull CheckBox checkboxResumeStartOver,
            @NonNull LinearLayout llChromeCastStreamFormat,
            @NonNull RadioGroup radioCastGroup,
            @NonNull RadioButton radioDefaultCast,
            @NonNull RadioButton radioCastTs,
            @Nullable RadioButton radioCastMpd,
            @NonNull RadioButton radioCastM3u8,
            @Nullable TextView selectCastTypeText,
            @Nullable RadioGroup radioCastType,
            @Nullable RadioButton radioChromeCastOnly,
            @Nullable RadioButton radioOtherCast,
            @NonNull LinearLayout llStreamFormat,
            @NonNull RadioGroup radioGroupStreamFormat,
            @NonNull RadioButton radioDefaultStream,
            @NonNull RadioButton radioTs,
            @NonNull RadioButton radioMpd,
            @NonNull RadioButton radioM3u8,
            @NonNull CheckBox checkboxCastRedirection,
            @NonNull CheckBox checkboxOpenSL,
            @NonNull CheckBox checkboxOpenGL,
            @NonNull CheckBox checkboxSubtitle,
            @NonNull ConstraintLayout constraintLayoutUserAgent,
            @NonNull EditText editTextUserAgent,
            @NonNull Button buttonUserAgentSave,
            @NonNull CheckBox checkboxUseUserAgent,
            @NonNull RadioGroup radioGroupDecoder,
            @NonNull RadioButton radioHardwareDecode,
            @NonNull RadioButton radioSoftwareDecoder,
            @NonNull CheckBox checkboxLiveCat,
            @NonNull CheckBox checkboxHideLiveTv,
            @NonNull CheckBox checkboxHideAllLiveCat,
            @NonNull CheckBox checkboxHideUnCategoryLive,
            @NonNull CheckBox checkboxChannelLastPlay,
            @NonNull CheckBox checkboxRecentWatchLive,
            @NonNull CheckBox checkboxFavLive,
            @NonNull CheckBox checkboxHideLiveName,
            @NonNull RadioGroup radioLiveDashboard,
            @NonNull RadioButton radioLiveHorizontally,
            @NonNull RadioButton radioLiveVertically,
            @NonNull RadioButton radioLiveOnlyCat,
            @NonNull CheckBox checkboxSeriesCat,
            @NonNull CheckBox checkboxHideSeriesViewCat,
            @NonNull CheckBox checkboxHideUnCategorySeries,
            @NonNull CheckBox checkboxRecentWatchSeries,
            @NonNull CheckBox checkboxFavSeries,
            @NonNull CheckBox checkboxHideSeriesName,
            @NonNull CheckBox checkboxAutoNextSeries,
            @NonNull RadioGroup radioSeriesDashboard,
            @NonNull RadioButton radioSeriesHorizontally,
            @NonNull RadioButton radioSeriesVertically,
            @NonNull RadioButton radioSeriesOnlyCat,
            @NonNull LinearLayout layoutSeriesTrailer,
            @Nullable CheckBox checkboxEnableSeriesYoutubeTrailer,
            @Nullable CheckBox checkboxAutoPlaySeriesTrailer,
            @Nullable CheckBox checkboxSeriesTrailerControls,
            @NonNull CheckBox checkboxMovieCat,
            @NonNull CheckBox checkboxHideMovieViewCat,
            @NonNull CheckBox checkboxRecentWatchMovie,
            @NonNull CheckBox checkboxHideUnCategoryMovies,
            @NonNull CheckBox checkboxFavMovie,
            @NonNull CheckBox checkboxHideMovieName,
            @NonNull CheckBox checkboxAutoNextMovies,
            @NonNull RadioGroup radioMovieDashboard,
            @NonNull RadioButton radioMovieHorizontally,
            @NonNull RadioButton radioMovieVertically,
            @NonNull RadioButton radioMovieOnlyCat,
            @NonNull LinearLayout layoutMovieTrailer,
            @Nullable CheckBox checkboxEnableMovieYoutubeTrailer,
            @Nullable CheckBox checkboxAutoPlayMovieTrailer,
            @Nullable CheckBox checkboxMovieTrailerControls,
            @NonNull RelativeLayout rlAds,
            @NonNull RelativeLayout rlAds2) {
        this.rootView = rootView;
        this.includeAppBar = includeAppBar;
        this.checkboxAutoBoot = checkboxAutoBoot;
        this.checkboxParental = checkboxParental;
        this.checkboxAutoUpdate = checkboxAutoUpdate;
        this.checkboxHideCounts = checkboxHideCounts;
        // Only bind calls this private constructor, so null can arrive only in the twelve
        // @Nullable parameters, this being the first.
        this.checkboxAppLockFingerprint = checkboxAppLockFingerprint;
        this.radioGroupTimeFormat = radioGroupTimeFormat;
        this.radio12 = radio12;
        this.radio24 = radio24;
        this.epgLayout = epgLayout;
        this.spinner = spinner;
        this.radioGroupEPG = radioGroupEPG;
        this.radioInternal = radioInternal;
        this.radioExternalEpg = radioExternalEpg;
        this.checkboxEpgEnableHide = checkboxEpgEnableHide;
        this.checkboxEpgProgressBar = checkboxEpgProgressBar;
        this.textEpgUrl = textEpgUrl;
        this.llEPGUrl = llEPGUrl;
        this.editTextEpgUrl = editTextEpgUrl;
        this.buttonSaveEPG = buttonSaveEPG;
        this.checkboxResumeStartOver = checkboxResumeStartOver;
        this.llChromeCastStreamFormat = llChromeCastStreamFormat;
        this.radioCastGroup = radioCastGroup;
        this.radioDefaultCast = radioDefaultCast;
        this.radioCastTs = radioCastTs;
        this.radioCastMpd = radioCastMpd;
        this.radioCastM3u8 = radioCastM3u8;
        this.selectCastTypeText = selectCastTypeText;
        this.radioCastType = radioCastType;
        this.radioChromeCastOnly = radioChromeCastOnly;
        this.radioOtherCast = radioOtherCast;
        this.llStreamFormat = llStreamFormat;
        this.radioGroupStreamFormat = radioGroupStreamFormat;
        this.radioDefaultStream = radioDefaultStream;
        this.radioTs = radioTs;
        this.radioMpd = radioMpd;
        this.radioM3u8 = radioM3u8;
        this.checkboxCastRedirection = checkboxCastRedirection;
        this.checkboxOpenSL = checkboxOpenSL;
        this.checkboxOpenGL = checkboxOpenGL;
        this.checkboxSubtitle = checkboxSubtitle;
        this.constraintLayoutUserAgent = constraintLayoutUserAgent;
        this.editTextUserAgent = editTextUserAgent;
        this.buttonUserAgentSave = buttonUserAgentSave;
        this.checkboxUseUserAgent = checkboxUseUserAgent;
        this.radioGroupDecoder = radioGroupDecoder;
        this.radioHardwareDecode = radioHardwareDecode;
        this.radioSoftwareDecoder = radioSoftwareDecoder;
        this.checkboxLiveCat = checkboxLiveCat;
        this.checkboxHideLiveTv = checkboxHideLiveTv;
        this.checkboxHideAllLiveCat = checkboxHideAllLiveCat;
        this.checkboxHideUnCategoryLive = checkboxHideUnCategoryLive;
        this.checkboxChannelLastPlay = checkboxChannelLastPlay;
        this.checkboxRecentWatchLive = checkboxRecentWatchLive;
        this.checkboxFavLive = checkboxFavLive;
        this.checkboxHideLiveName = checkboxHideLiveName;
        this.radioLiveDashboard = radioLiveDashboard;
        this.radioLiveHorizontally = radioLiveHorizontally;
        this.radioLiveVertically = radioLiveVertically;
        this.radioLiveOnlyCat = radioLiveOnlyCat;
        this.checkboxSeriesCat = checkboxSeriesCat;
        this.checkboxHideSeriesViewCat = checkboxHideSeriesViewCat;
        this.checkboxHideUnCategorySeries = checkboxHideUnCategorySeries;
        this.checkboxRecentWatchSeries = checkboxRecentWatchSeries;
        this.checkboxFavSeries = checkboxFavSeries;
        this.checkboxHideSeriesName = checkboxHideSeriesName;
        this.checkboxAutoNextSeries = checkboxAutoNextSeries;
        this.radioSeriesDashboard = radioSeriesDashboard;
        this.radioSeriesHorizontally = radioSeriesHorizontally;
        this.radioSeriesVertically = radioSeriesVertically;
        this.radioSeriesOnlyCat = radioSeriesOnlyCat;
        this.layoutSeriesTrailer = layoutSeriesTrailer;
        this.checkboxEnableSeriesYoutubeTrailer = checkboxEnableSeriesYoutubeTrailer;
        this.checkboxAutoPlaySeriesTrailer = checkboxAutoPlaySeriesTrailer;
        this.checkboxSeriesTrailerControls = checkboxSeriesTrailerControls;
        this.checkboxMovieCat = checkboxMovieCat;
        this.checkboxHideMovieViewCat = checkboxHideMovieViewCat;
        this.checkboxRecentWatchMovie = checkboxRecentWatchMovie;
        this.checkboxHideUnCategoryMovies = checkboxHideUnCategoryMovies;
        this.checkboxFavMovie = checkboxFavMovie;
        this.checkboxHideMovieName = checkboxHideMovieName;
        this.checkboxAutoNextMovies = checkboxAutoNextMovies;
        this.radioMovieDashboard = radioMovieDashboard;
        this.radioMovieHorizontally = radioMovieHorizontally;
        this.radioMovieVertically = radioMovieVertically;
        this.radioMovieOnlyCat = radioMovieOnlyCat;
        this.layoutMovieTrailer = layoutMovieTrailer;
        this.checkboxEnableMovieYoutubeTrailer = checkboxEnableMovieYoutubeTrailer;
        this.checkboxAutoPlayMovieTrailer = checkboxAutoPlayMovieTrailer;
        this.checkboxMovieTrailerControls = checkboxMovieTrailerControls;
        this.rlAds = rlAds;
        this.rlAds2 = rlAds2;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // The covariant return type lets callers use the root as a ScrollView without casting.
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is passed as false here and the view is added below when requested, so
        // bind sees the same tree either way. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required view is missing, bind throws after the root has already been added to
        // parent when attachToParent was true.
        return bind(root);
    }

    /** Looks up every bound view; a missing required one throws with its id name. */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. When a check fails, missing receives the id of the
        // view just looked up, and the message names that view.
        int id;
        id = R.id.includeAppBar;
        // ViewBindings.findChildViewById searches the views below rootView and returns null when
        // none has the id, which is what each check tests.
        View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
        if (includeAppBarView == null) {
            // missing always throws, so this return never completes. Writing it as a return lets
            // each check end bind in one line and leaves the local known non-null for the rest of
            // the method.
            return missing(rootView, id);
        }
        // The header is found first as a plain View and only then wrapped, so its inner views are
        // resolved by AddHeaderBinding rather than here.
        AddHeaderBinding includeAppBar = AddHeaderBinding.bind(includeAppBarView);
        id = R.id.checkboxAutoBoot;
        // The declared local type is the cast target; if the layout used a different view class
        // for this id, the assignment would throw ClassCastException rather than return null.
        CheckBox checkboxAutoBoot = ViewBindings.findChildViewById(rootView, id);
        if (checkboxAutoBoot == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxParental;
        CheckBox checkboxParental = ViewBindings.findChildViewById(rootView, id);
        if (checkboxParental == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxAutoUpdate;
        CheckBox checkboxAutoUpdate = ViewBindings.findChildViewById(rootView, id);
        if (checkboxAutoUpdate == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxHideCounts;
        CheckBox checkboxHideCounts = ViewBindings.findChildViewById(rootView, id);
        if (checkboxHideCounts == null) {
            return missing(rootView, id);
        }
        // Optional: no null check follows, so a layout without this checkbox still binds and the
        // field stays null.
        id = R.id.checkboxAppLockFingerprint;
        CheckBox checkboxAppLockFingerprint = ViewBindings.findChildViewById(rootView, id);
        // id must be reassigned even after an unchecked lookup, so that a missing
        // radioGroupTimeFormat is reported under its own name and not the fingerprint checkbox's.
        id = R.id.radioGroupTimeFormat;
        RadioGroup radioGroupTimeFormat = ViewBindings.findChildViewById(rootView, id);
        if (radioGroupTimeFormat == null) {
            return missing(rootView, id);
        }
        // The two time-format buttons are checked separately from their group, so each must exist
        // even when the group is present.
        id = R.id.radio12;
        RadioButton radio12 = ViewBindings.findChildViewById(rootView, id);
        if (radio12 == null) {
            return missing(rootView, id);
        }
        id = R.id.radio24;
        RadioButton radio24 = ViewBindings.findChildViewById(rootView, id);
        if (radio24 == null) {
            return missing(rootView, id);
        }
        // Checks run in this fixed order, so if both epgLayout and rlAds were absent, the error
        // would name epgLayout, the first one reached.
        id = R.id.epgLayout;
        LinearLayout epgLayout = ViewBindings.findChildViewById(rootView, id);
        if (epgLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.spinner;
        Spinner spinner = ViewBindings.findChildViewById(rootView, id);
        if (spinner == null) {
            return missing(rootView, id);
        }
        id = R.id.radioGroupEPG;
        RadioGroup radioGroupEPG = ViewBindings.findChildViewById(rootView, id);
        if (radioGroupEPG == null) {
            return missing(rootView, id);
        }
        id = R.id.radioInternal;
        RadioButton radioInternal = ViewBindings.findChildViewById(rootView, id);
        if (radioInternal == null) {
            return missing(rootView, id);
        }
        id = R.id.radioExternalEpg;
        RadioButton radioExternalEpg = ViewBindings.findChildViewById(rootView, id);
        if (radioExternalEpg == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxEpgEnableHide;
        CheckBox checkboxEpgEnableHide = ViewBindings.findChildViewById(rootView, id);
        if (checkboxEpgEnableHide == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxEpgProgressBar;
        CheckBox checkboxEpgProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (checkboxEpgProgressBar == null) {
            return missing(rootView, id);
        }
        id = R.id.textEpgUrl;
        TextView textEpgUrl = ViewBindings.findChildViewById(rootView, id);
        if (textEpgUrl == null) {
            return missing(rootView, id);
        }
        id = R.id.llEPGUrl;
        LinearLayout llEPGUrl = ViewBindings.findChildViewById(rootView, id);
        if (llEPGUrl == null) {
            return missing(rootView, id);
        }
        // The EPG url field and its save button are both required, so a layout lacking either
        // fails here before any cast setting is looked up.
        id = R.id.editTextEpgUrl;
        EditText editTextEpgUrl = ViewBindings.findChildViewById(rootView, id);
        if (editTextEpgUrl == null) {
            return missing(rootView, id);
        }
        id = R.id.buttonSaveEPG;
        Button buttonSaveEPG = ViewBindings.findChildViewById(rootView, id);
        if (buttonSaveEPG == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxResumeStartOver;
        CheckBox checkboxResumeStartOver = ViewBindings.findChildViewById(rootView, id);
        if (checkboxResumeStartOver == null) {
            return missing(rootView, id);
        }
        // The cast-format container is required, but its presence says nothing about the optional
        // radioCastMpd looked up further on.
        id = R.id.llChromeCastStreamFormat;
        LinearLayout llChromeCastStreamFormat = ViewBindings.findChildViewById(rootView, id);
        if (llChromeCastStreamFormat == null) {
            return missing(rootView, id);
        }
        id = R.id.radioCastGroup;
        RadioGroup radioCastGroup = ViewBindings.findChildViewById(rootView, id);
        if (radioCastGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.radioDefaultCast;
        RadioButton radioDefaultCast = ViewBindings.findChildViewById(rootView, id);
        if (radioDefaultCast == null) {
            return missing(rootView, id);
        }
        id = R.id.radioCastTs;
        RadioButton radioCastTs = ViewBindings.findChildViewById(rootView, id);
        if (radioCastTs == null) {
            return missing(rootView, id);
        }
        // An optional lookup between two required ones: radioCastTs before it and radioCastM3u8
        // after it are each checked, while this one is not.
        id = R.id.radioCastMpd;
        RadioButton radioCastMpd = ViewBindings.findChildViewById(rootView, id);
        id = R.id.radioCastM3u8;
        RadioButton radioCastM3u8 = ViewBindings.findChildViewById(rootView, id);
        if (radioCastM3u8 == null) {
            return missing(rootView, id);
        }
        // Four unchecked lookups in a row; each keeps its own null state, so a partial cast-type
        // section still binds.
        id = R.id.selectCastTypeText;
        TextView selectCastTypeText = ViewBindings.findChildViewById(rootView, id);
        id = R.id.radioCastType;
        RadioGroup radioCastType = ViewBindings.findChildViewById(rootView, id);
        id = R.id.radioChromeCastOnly;
        RadioButton radioChromeCastOnly = ViewBindings.findChildViewById(rootView, id);
        id = R.id.radioOtherCast;
        RadioButton radioOtherCast = ViewBindings.findChildViewById(rootView, id);
        // From here the stream-format container and its four buttons are all required, radioMpd
        // included.
        id = R.id.llStreamFormat;
        LinearLayout llStreamFormat = ViewBindings.findChildViewById(rootView, id);
        if (llStreamFormat == null) {
            return missing(rootView, id);
        }
        id = R.id.radioGroupStreamFormat;
        RadioGroup radioGroupStreamFormat = ViewBindings.findChildViewById(rootView, id);
        if (radioGroupStreamFormat == null) {
            return missing(rootView, id);
        }
        id = R.id.radioDefaultStream;
        RadioButton radioDefaultStream = ViewBindings.findChildViewById(rootView, id);
        if (radioDefaultStream == null) {
            return missing(rootView, id);
        }
        id = R.id.radioTs;
        RadioButton radioTs = ViewBindings.findChildViewById(rootView, id);
        if (radioTs == null) {
            return missing(rootView, id);
        }
        id = R.id.radioMpd;
        RadioButton radioMpd = ViewBindings.findChildViewById(rootView, id);
        if (radioMpd == null) {
            return missing(rootView, id);
        }
        id = R.id.radioM3u8;
        RadioButton radioM3u8 = ViewBindings.findChildViewById(rootView, id);
        if (radioM3u8 == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxCastRedirection;
        CheckBox checkboxCastRedirection = ViewBindings.findChildViewById(rootView, id);
        if (checkboxCastRedirection == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxOpenSL;
        CheckBox checkboxOpenSL = ViewBindings.findChildViewById(rootView, id);
        if (checkboxOpenSL == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxOpenGL;
        CheckBox checkboxOpenGL = ViewBindings.findChildViewById(rootView, id);
        if (checkboxOpenGL == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxSubtitle;
        CheckBox checkboxSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (checkboxSubtitle == null) {
            return missing(rootView, id);
        }
        // The user-agent container, field, save button and checkbox are each required.
        id = R.id.constraintLayoutUserAgent;
        ConstraintLayout constraintLayoutUserAgent = ViewBindings.findChildViewById(rootView, id);
        if (constraintLayoutUserAgent == null) {
            return missing(rootView, id);
        }
        id = R.id.editTextUserAgent;
        EditText editTextUserAgent = ViewBindings.findChildViewById(rootView, id);
        if (editTextUserAgent == null) {
            return missing(rootView, id);
        }
        id = R.id.buttonUserAgentSave;
        Button buttonUserAgentSave = ViewBindings.findChildViewById(rootView, id);
        if (buttonUserAgentSave == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxUseUserAgent;
        CheckBox checkboxUseUserAgent = ViewBindings.findChildViewById(rootView, id);
        if (checkboxUseUserAgent == null) {
            return missing(rootView, id);
        }
        id = R.id.radioGroupDecoder;
        RadioGroup radioGroupDecoder = ViewBindings.findChildViewById(rootView, id);
        if (radioGroupDecoder == null) {
            return missing(rootView, id);
        }
        id = R.id.radioHardwareDecode;
        RadioButton radioHardwareDecode = ViewBindings.findChildViewById(rootView, id);
        if (radioHardwareDecode == null) {
            return missing(rootView, id);
        }
        id = R.id.radioSoftwareDecoder;
        RadioButton radioSoftwareDecoder = ViewBindings.findChildViewById(rootView, id);
        if (radioSoftwareDecoder == null) {
            return missing(rootView, id);
        }
        // The live, series and movie sections each run category checkboxes first, then a dashboard
        // radio group followed by its three buttons, all checked.
        id = R.id.checkboxLiveCat;
        CheckBox checkboxLiveCat = ViewBindings.findChildViewById(rootView, id);
        if (checkboxLiveCat == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxHideLiveTv;
        CheckBox checkboxHideLiveTv = ViewBindings.findChildViewById(rootView, id);
        if (checkboxHideLiveTv == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxHideAllLiveCat;
        CheckBox checkboxHideAllLiveCat = ViewBindings.findChildViewById(rootView, id);
        if (checkboxHideAllLiveCat == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxHideUnCategoryLive;
        CheckBox checkboxHideUnCategoryLive = ViewBindings.findChildViewById(rootView, id);
        if (checkboxHideUnCategoryLive == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxChannelLastPlay;
        CheckBox checkboxChannelLastPlay = ViewBindings.findChildViewById(rootView, id);
        if (checkboxChannelLastPlay == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxRecentWatchLive;
        CheckBox checkboxRecentWatchLive = ViewBindings.findChildViewById(rootView, id);
        if (checkboxRecentWatchLive == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxFavLive;
        CheckBox checkboxFavLive = ViewBindings.findChildViewById(rootView, id);
        if (checkboxFavLive == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxHideLiveName;
        CheckBox checkboxHideLiveName = ViewBindings.findChildViewById(rootView, id);
        if (checkboxHideLiveName == null) {
            return missing(rootView, id);
        }
        id = R.id.radioLiveDashboard;
        RadioGroup radioLiveDashboard = ViewBindings.findChildViewById(rootView, id);
        if (radioLiveDashboard == null) {
            return missing(rootView, id);
        }
        id = R.id.radioLiveHorizontally;
        RadioButton radioLiveHorizontally = ViewBindings.findChildViewById(rootView, id);
        if (radioLiveHorizontally == null) {
            return missing(rootView, id);
        }
        id = R.id.radioLiveVertically;
        RadioButton radioLiveVertically = ViewBindings.findChildViewById(rootView, id);
        if (radioLiveVertically == null) {
            return missing(rootView, id);
        }
        id = R.id.radioLiveOnlyCat;
        RadioButton radioLiveOnlyCat = ViewBindings.findChildViewById(rootView, id);
        if (radioLiveOnlyCat == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxSeriesCat;
        CheckBox checkboxSeriesCat = ViewBindings.findChildViewById(rootView, id);
        if (checkboxSeriesCat == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxHideSeriesViewCat;
        CheckBox checkboxHideSeriesViewCat = ViewBindings.findChildViewById(rootView, id);
        if (checkboxHideSeriesViewCat == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxHideUnCategorySeries;
        CheckBox checkboxHideUnCategorySeries = ViewBindings.findChildViewById(rootView, id);
        if (checkboxHideUnCategorySeries == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxRecentWatchSeries;
        CheckBox checkboxRecentWatchSeries = ViewBindings.findChildViewById(rootView, id);
        if (checkboxRecentWatchSeries == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxFavSeries;
        CheckBox checkboxFavSeries = ViewBindings.findChildViewById(rootView, id);
        if (checkboxFavSeries == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxHideSeriesName;
        CheckBox checkboxHideSeriesName = ViewBindings.findChildViewById(rootView, id);
        if (checkboxHideSeriesName == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxAutoNextSeries;
        CheckBox checkboxAutoNextSeries = ViewBindings.findChildViewById(rootView, id);
        if (checkboxAutoNextSeries == null) {
            return missing(rootView, id);
        }
        id = R.id.radioSeriesDashboard;
        RadioGroup radioSeriesDashboard = ViewBindings.findChildViewById(rootView, id);
        if (radioSeriesDashboard == null) {
            return missing(rootView, id);
        }
        id = R.id.radioSeriesHorizontally;
        RadioButton radioSeriesHorizontally = ViewBindings.findChildViewById(rootView, id);
        if (radioSeriesHorizontally == null) {
            return missing(rootView, id);
        }
        id = R.id.radioSeriesVertically;
        RadioButton radioSeriesVertically = ViewBindings.findChildViewById(rootView, id);
        if (radioSeriesVertically == null) {
            return missing(rootView, id);
        }
        id = R.id.radioSeriesOnlyCat;
        RadioButton radioSeriesOnlyCat = ViewBindings.findChildViewById(rootView, id);
        if (radioSeriesOnlyCat == null) {
            return missing(rootView, id);
        }
        // The series trailer container is checked, but the three trailer checkboxes after it are
        // not.
        id = R.id.layoutSeriesTrailer;
        LinearLayout layoutSeriesTrailer = ViewBindings.findChildViewById(rootView, id);
        if (layoutSeriesTrailer == null) {
            return missing(rootView, id);
        }
        // Unchecked like the fingerprint checkbox; a layout without these ids binds with all three
        // trailer fields null.
        id = R.id.checkboxEnableSeriesYoutubeTrailer;
        CheckBox checkboxEnableSeriesYoutubeTrailer = ViewBindings.findChildViewById(rootView, id);
        id = R.id.checkboxAutoPlaySeriesTrailer;
        CheckBox checkboxAutoPlaySeriesTrailer = ViewBindings.findChildViewById(rootView, id);
        id = R.id.checkboxSeriesTrailerControls;
        CheckBox checkboxSeriesTrailerControls = ViewBindings.findChildViewById(rootView, id);
        // The movie lookups require the same views as the series ones. Recent-watch and
        // hide-uncategorised come in the opposite order, which only changes which name is reported
        // when both are absent.
        id = R.id.checkboxMovieCat;
        CheckBox checkboxMovieCat = ViewBindings.findChildViewById(rootView, id);
        if (checkboxMovieCat == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxHideMovieViewCat;
        CheckBox checkboxHideMovieViewCat = ViewBindings.findChildViewById(rootView, id);
        if (checkboxHideMovieViewCat == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxRecentWatchMovie;
        CheckBox checkboxRecentWatchMovie = ViewBindings.findChildViewById(rootView, id);
        if (checkboxRecentWatchMovie == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxHideUnCategoryMovies;
        CheckBox checkboxHideUnCategoryMovies = ViewBindings.findChildViewById(rootView, id);
        if (checkboxHideUnCategoryMovies == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxFavMovie;
        CheckBox checkboxFavMovie = ViewBindings.findChildViewById(rootView, id);
        if (checkboxFavMovie == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxHideMovieName;
        CheckBox checkboxHideMovieName = ViewBindings.findChildViewById(rootView, id);
        if (checkboxHideMovieName == null) {
            return missing(rootView, id);
        }
        id = R.id.checkboxAutoNextMovies;
        CheckBox checkboxAutoNextMovies = ViewBindings.findChildViewById(rootView, id);
        if (checkboxAutoNextMovies == null) {
            return missing(rootView, id);
        }
        id = R.id.radioMovieDashboard;
        RadioGroup radioMovieDashboard = ViewBindings.findChildViewById(rootView, id);
        if (radioMovieDashboard == null) {
            return missing(rootView, id);
        }
        id = R.id.radioMovieHorizontally;
        RadioButton radioMovieHorizontally = ViewBindings.findChildViewById(rootView, id);
        if (radioMovieHorizontally == null) {
            return missing(rootView, id);
        }
        id = R.id.radioMovieVertically;
        RadioButton radioMovieVertically = ViewBindings.findChildViewById(rootView, id);
        if (radioMovieVertically == null) {
            return missing(rootView, id);
        }
        id = R.id.radioMovieOnlyCat;
        RadioButton radioMovieOnlyCat = ViewBindings.findChildViewById(rootView, id);
        if (radioMovieOnlyCat == null) {
            return missing(rootView, id);
        }
        id = R.id.layoutMovieTrailer;
        LinearLayout layoutMovieTrailer = ViewBindings.findChildViewById(rootView, id);
        if (layoutMovieTrailer == null) {
            return missing(rootView, id);
        }
        // Unchecked, so these three movie trailer fields may each be null.
        id = R.id.checkboxEnableMovieYoutubeTrailer;
        CheckBox checkboxEnableMovieYoutubeTrailer = ViewBindings.findChildViewById(rootView, id);
        id = R.id.checkboxAutoPlayMovieTrailer;
        CheckBox checkboxAutoPlayMovieTrailer = ViewBindings.findChildViewById(rootView, id);
        id = R.id.checkboxMovieTrailerControls;
        CheckBox checkboxMovieTrailerControls = ViewBindings.findChildViewById(rootView, id);
        // The two ad containers are the last required lookups; reaching the constructor call means
        // every required view was found.
        id = R.id.rlAds;
        RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
        if (rlAds == null) {
            return missing(rootView, id);
        }
        id = R.id.rlAds2;
        RelativeLayout rlAds2 = ViewBindings.findChildViewById(rootView, id);
        if (rlAds2 == null) {
            return missing(rootView, id);
        }
        // The ScrollView cast runs only after every lookup has succeeded, so a root of another
        // type throws ClassCastException even when all child views are present.
        return new ActivitySettingBinding((ScrollView) rootView, includeAppBar, checkboxAutoBoot, checkboxParental, checkboxAutoUpdate, checkboxHideCounts, checkboxAppLockFingerprint, radioGroupTimeFormat, radio12, radio24, epgLayout, spinner, radioGroupEPG, radioInternal, radioExternalEpg, checkboxEpgEnableHide, checkboxEpgProgressBar, textEpgUrl, llEPGUrl, editTextEpgUrl, buttonSaveEPG, checkboxResumeStartOver, llChromeCastStreamFormat, radioCastGroup, radioDefaultCast, radioCastTs, radioCastMpd, radioCastM3u8, selectCastTypeText, radioCastType, radioChromeCastOnly, radioOtherCast, llStreamFormat, radioGroupStreamFormat, radioDefaultStream, radioTs, radioMpd, radioM3u8, checkboxCastRedirection, checkboxOpenSL, checkboxOpenGL, checkboxSubtitle, constraintLayoutUserAgent, editTextUserAgent, buttonUserAgentSave, checkboxUseUserAgent, radioGroupDecoder, radioHardwareDecode, radioSoftwareDecoder, checkboxLiveCat, checkboxHideLiveTv, checkboxHideAllLiveCat, checkboxHideUnCategoryLive, checkboxChannelLastPlay, checkboxRecentWatchLive, checkboxFavLive, checkboxHideLiveName, radioLiveDashboard, radioLiveHorizontally, radioLiveVertically, radioLiveOnlyCat, checkboxSeriesCat, checkboxHideSeriesViewCat, checkboxHideUnCategorySeries, checkboxRecentWatchSeries, checkboxFavSeries, checkboxHideSeriesName, checkboxAutoNextSeries, radioSeriesDashboard, radioSeriesHorizontally, radioSeriesVertically, radioSeriesOnlyCat, layoutSeriesTrailer, checkboxEnableSeriesYoutubeTrailer, checkboxAutoPlaySeriesTrailer, checkboxSeriesTrailerControls, checkboxMovieCat, checkboxHideMovieViewCat, checkboxRecentWatchMovie, checkboxHideUnCategoryMovies, checkboxFavMovie, checkboxHideMovieName, checkboxAutoNextMovies, radioMovieDashboard, radioMovieHorizontally, radioMovieVertically, radioMovieOnlyCat, layoutMovieTrailer, checkboxEnableMovieYoutubeTrailer, checkboxAutoPlayMovieTrailer, checkboxMovieTrailerControls, rlAds, rlAds2);
    }

    /**
     * Always throws and never returns; the return type only lets bind write return missing(...).
     * getResourceName turns the int id into a name of the form package:id/spinner, so the message
     * names the absent view.
     */
    private static ActivitySettingBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
