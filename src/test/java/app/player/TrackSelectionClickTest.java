/*
 * Checks the two kinds of TrackSelectionClickListener. One is built from a controller, a language
 * list and a label list, and its click index picks a language. The other is built from starting
 * parameters, a TrackSelectionDialog and a listener, and its click turns the dialog's tabs into
 * new parameters passed to that listener. The audio test runs under Robolectric because
 * DefaultTrackSelector is built from the application context.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.velbevel.devplayer.players.exo.ExoPlayerController;
import com.velbevel.devplayer.players.exo.TrackSelectionDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player's track choices: an audio row sets the preferred language, the track sheet's OK applies its tabs. */
@RunWith(RobolectricTestRunner.class)
public class TrackSelectionClickTest {

    @Test
    public void audioRowEnablesAudioAndSetsOrClearsLanguage() {
        ExoPlayerController controller = new ExoPlayerController();
        DefaultTrackSelector selector = new DefaultTrackSelector(RuntimeEnvironment.getApplication());
        // Audio starts disabled so the first assertion can show that choosing a row turns it back
        // on.
        selector.setParameters(selector.buildUponParameters().setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true));
        controller.trackSelector = selector;
        // Index 1 holds null, the "Default Track" row. Picking it must leave the preferred audio
        // languages empty rather than store a null entry.
        ArrayList<String> languages = new ArrayList<>(Arrays.asList("de", null));
        ArrayList<String> labels = new ArrayList<>(Arrays.asList("1. German", "2. Default Track"));

        // The dialog argument is null and which is 0, so the row chosen is "de". The test expects
        // audio enabled and "de" as the only preferred language.
        new TrackSelectionClickListener(controller, languages, labels, 0).onClick(null, 0);
        assertFalse(selector.getParameters().disabledTrackTypes.contains(C.TRACK_TYPE_AUDIO));
        assertEquals(ImmutableList.of("de"), selector.getParameters().preferredAudioLanguages);

        // A second listener on the same controller picks index 1, the null language, and the
        // earlier "de" preference must be gone.
        new TrackSelectionClickListener(controller, languages, labels, 0).onClick(null, 1);
        assertTrue(selector.getParameters().preferredAudioLanguages.isEmpty());
    }

    @Test
    public void sheetOkAppliesEachTabAndTreatsMissingTabsAsEnabled() {
        // A group with a single audio format, so an override of track index 0 is valid for it.
        TrackGroup audio = new TrackGroup(new Format.Builder().setSampleMimeType("audio/mp4a-latm").build());
        TrackSelectionOverride pick = new TrackSelectionOverride(audio, 0);
        // Video starts disabled but the dialog has no video tab, so the later assertion shows that
        // a type with no tab ends up enabled.
        TrackSelectionParameters start = TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, true)
                .build();
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        TrackSelectionDialog.TrackSelectionTab audioTab = new TrackSelectionDialog.TrackSelectionTab();
        audioTab.overrides = ImmutableMap.of(audio, pick);
        TrackSelectionDialog.TrackSelectionTab textTab = new TrackSelectionDialog.TrackSelectionTab();
        // The text tab is marked disabled, so text must appear among the disabled types after OK.
        textTab.isDisabled = true;
        dialog.tabs.put(C.TRACK_TYPE_AUDIO, audioTab);
        dialog.tabs.put(C.TRACK_TYPE_TEXT, textTab);
        // Collects each parameters object handed to the listener. The cast lets the method
        // reference serve as a TrackSelectionListener.
        List<TrackSelectionParameters> applied = new ArrayList<>();

        // Which -1 is Android's DialogInterface.BUTTON_POSITIVE, the sheet's OK.
        new TrackSelectionClickListener(start, dialog, (TrackSelectionDialog.TrackSelectionListener) applied::add, 1)
                .onClick(null, -1);

        // Throws if the listener was never called, which also fails the test.
        TrackSelectionParameters result = applied.get(0);
        assertFalse(result.disabledTrackTypes.contains(C.TRACK_TYPE_VIDEO));
        assertTrue(result.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));
        assertEquals(pick, result.overrides.get(audio));
        // The key-set check shows the audio pick is the only override, with nothing carried over
        // or added.
        assertEquals(Collections.singleton(audio), result.overrides.keySet());
    }
}
