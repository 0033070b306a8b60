/*
 * Holds typed references to every control of a large settings form: save and cancel buttons, a
 * long run of check boxes, two text edits, radio buttons with their groups, a spinner, and several
 * text and layout containers. It only stores what its constructor receives and returns the root
 * from getRoot. It neither inflates nor looks views up, so whoever builds it must already have
 * found each view. All fields are final and set once, so the binding carries no changing state.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding's only method, getRoot, is the single behaviour this class adds beyond its fields.
 */
public final class SettingsFormBinding  implements ViewBinding {
    /**
     * Typed as a plain View, so the root can be any container. getRoot hands it back unchanged.
     */
    @NonNull
    public final View rootView;

    /**
     * Save and cancel have the same type, so their order in the constructor call is the only thing
     * that keeps them apart.
     */
    @NonNull
    public final Button saveButton;

    @NonNull
    public final Button cancelButton;

    /**
     * First of 41 CheckBox fields, from checkBoxD through checkBoxVv. The constructor takes them
     * in declaration order, not alphabetical order, so checkBoxA to checkBoxC come after
     * checkBoxZ.
     */
    @NonNull
    public final CheckBox checkBoxD;

    @NonNull
    public final CheckBox checkBoxE;

    @NonNull
    public final CheckBox checkBoxF;

    @NonNull
    public final CheckBox checkBoxG;

    @NonNull
    public final CheckBox checkBoxH;

    @NonNull
    public final CheckBox checkBoxI;

    @NonNull
    public final CheckBox checkBoxJ;

    @NonNull
    public final CheckBox checkBoxK;

    @NonNull
    public final CheckBox checkBoxL;

    @NonNull
    public final CheckBox checkBoxM;

    @NonNull
    public final CheckBox checkBoxN;

    @NonNull
    public final CheckBox checkBoxO;

    @NonNull
    public final CheckBox checkBoxP;

    @NonNull
    public final CheckBox checkBoxQ;

    /**
     * checkBoxRr and checkBoxRr2 are two separate fields, each with its own constructor argument.
     */
    @NonNull
    public final CheckBox checkBoxRr;

    @NonNull
    public final CheckBox checkBoxS;

    @NonNull
    public final CheckBox checkBoxT;

    @NonNull
    public final CheckBox checkBoxU;

    @NonNull
    public final CheckBox checkBoxV;

    @NonNull
    public final CheckBox checkBoxW;

    @NonNull
    public final CheckBox checkBoxX;

    @NonNull
    public final CheckBox checkBoxY;

    @NonNull
    public final CheckBox checkBoxZ;

    @NonNull
    public final CheckBox checkBoxA;

    @NonNull
    public final CheckBox checkBoxB;

    @NonNull
    public final CheckBox checkBoxC;

    /**
     * The doubled-letter series goes from checkBoxEe straight to checkBoxJj. Code that walks these
     * fields must use the names as declared rather than assume a continuous run.
     */
    @NonNull
    public final CheckBox checkBoxDd;

    @NonNull
    public final CheckBox checkBoxEe;

    @NonNull
    public final CheckBox checkBoxJj;

    @NonNull
    public final CheckBox checkBoxKk;

    @NonNull
    public final CheckBox checkBoxLl;

    @NonNull
    public final CheckBox checkBoxMm;

    @NonNull
    public final CheckBox checkBoxNn;

    @NonNull
    public final CheckBox checkBoxOo;

    @NonNull
    public final CheckBox checkBoxPp;

    @NonNull
    public final CheckBox checkBoxQq;

    @NonNull
    public final CheckBox checkBoxRr2;

    @NonNull
    public final CheckBox checkBoxSs;

    @NonNull
    public final CheckBox checkBoxTt;

    @NonNull
    public final CheckBox checkBoxUu;

    @NonNull
    public final CheckBox checkBoxVv;

    /**
     * settingsLayout and optionsLayout are both ConstraintLayout and sit apart in the parameter
     * list, with the two edits between them.
     */
    @NonNull
    public final ConstraintLayout settingsLayout;

    /**
     * nameEdit and portEdit are both EditText. Nothing in this class reads or checks their text;
     * that is left to the caller.
     */
    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final EditText portEdit;

    @NonNull
    public final ConstraintLayout optionsLayout;

    /**
     * A nested binding rather than a view; its own class decides what it exposes.
     */
    @NonNull
    public final AddHeaderBinding includeHeader;

    /**
     * llOption1 to llOption5 arrive as five consecutive LinearLayout arguments, so a shift by one
     * position still compiles.
     */
    @NonNull
    public final LinearLayout llOption1;

    @NonNull
    public final LinearLayout llOption2;

    @NonNull
    public final LinearLayout llOption3;

    @NonNull
    public final LinearLayout llOption4;

    @NonNull
    public final LinearLayout llOption5;

    /**
     * Radio buttons and radio groups are interleaved from radioG0 to radioN1: 25 RadioButton and 9
     * RadioGroup fields. Which group a button belongs to is set by the view hierarchy the caller
     * passes in, not by the field order here.
     */
    @NonNull
    public final RadioButton radioG0;

    @NonNull
    public final RadioButton radioH0;

    /**
     * Kept as a RadioGroup so callers can read the checked button from the group itself instead of
     * polling each button.
     */
    @NonNull
    public final RadioGroup groupI0;

    @NonNull
    public final RadioButton radioJ0;

    @NonNull
    public final RadioButton radioK0;

    @NonNull
    public final RadioButton radioL0;

    @NonNull
    public final RadioGroup groupM0;

    @NonNull
    public final RadioButton radioN0;

    @NonNull
    public final RadioButton radioO0;

    @NonNull
    public final RadioButton radioP0;

    @NonNull
    public final RadioButton radioQ0;

    /**
     * groupR0 to groupU0 are four consecutive RadioGroup fields with no buttons between them, so
     * their arguments are easy to misorder.
     */
    @NonNull
    public final RadioGroup groupR0;

    @NonNull
    public final RadioGroup groupS0;

    @NonNull
    public final RadioGroup groupT0;

    @NonNull
    public final RadioGroup groupU0;

    @NonNull
    public final RadioButton radioV0;

    @NonNull
    public final RadioButton radioW0;

    @NonNull
    public final RadioGroup groupX0;

    @NonNull
    public final RadioButton radioY0;

    @NonNull
    public final RadioButton radioZ0;

    @NonNull
    public final RadioButton radioA0;

    @NonNull
    public final RadioButton radioB0;

    @NonNull
    public final RadioGroup groupC0;

    @NonNull
    public final RadioButton radioD0;

    @NonNull
    public final RadioButton radioE0;

    @NonNull
    public final RadioButton radioF0;

    @NonNull
    public final RadioButton radioG1;

    @NonNull
    public final RadioButton radioH1;

    @NonNull
    public final RadioGroup groupI1;

    @NonNull
    public final RadioButton radioJ1;

    @NonNull
    public final RadioButton radioK1;

    @NonNull
    public final RadioButton radioL1;

    /**
     * radioM0 sits between radioL1 and radioN1, outside its suffix series. Refer to it by name
     * rather than by position.
     */
    @NonNull
    public final RadioButton radioM0;

    @NonNull
    public final RadioButton radioN1;

    /**
     * layoutO0 and layoutP0 are the only RelativeLayout fields.
     */
    @NonNull
    public final RelativeLayout layoutO0;


    @NonNull
    public final RelativeLayout layoutP0;

    /**
     * titleText and footerText are both TextView, with the spinner between them in the argument
     * list.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Stored as given; its adapter and selection are left to the caller.
     */
    @NonNull
    public final Spinner spinner;

    @NonNull
    public final TextView footerText;

    public SettingsFormBinding(
            @NonNull View rootView,
            @NonNull Button saveButton,
            @NonNull Button cancelButton,
            @NonNull CheckBox checkBoxD,
            @NonNull CheckBox checkBoxE,
            @NonNull CheckBox checkBoxF,
            @NonNull CheckBox checkBoxG,
            @NonNull CheckBox checkBoxH,
            @NonNull CheckBox checkBoxI,
            @NonNull CheckBox checkBoxJ,
            @NonNull CheckBox checkBoxK,
            @NonNull CheckBox checkBoxL,
            @NonNull CheckBox checkBoxM,
            @NonNull CheckBox checkBoxN,
            @NonNull CheckBox checkBoxO,
            @NonNull CheckBox checkBoxP,
            @NonNull CheckBox checkBoxQ,
            @NonNull CheckBox checkBoxRr,
            @NonNull CheckBox checkBoxS,
            @NonNull CheckBox checkBoxT,
            @NonNull CheckBox checkBoxU,
            @NonNull CheckBox checkBoxV,
            @NonNull CheckBox checkBoxW,
            @NonNull CheckBox checkBoxX,
            @NonNull CheckBox checkBoxY,
            @NonNull CheckBox checkBoxZ,
            @NonNull CheckBox checkBoxA,
            @NonNull CheckBox checkBoxB,
            @NonNull CheckBox checkBoxC,
            @NonNull CheckBox checkBoxDd,
            @NonNull CheckBox checkBoxEe,
            @NonNull CheckBox checkBoxJj,
            @NonNull CheckBox checkBoxKk,
            @NonNull CheckBox checkBoxLl,
            @NonNull CheckBox checkBoxMm,
            @NonNull CheckBox checkBoxNn,
            @NonNull CheckBox checkBoxOo,
            @NonNull CheckBox checkBoxPp,
            @NonNull CheckBox checkBoxQq,
            @NonNull CheckBox checkBoxRr2,
            @NonNull CheckBox checkBoxSs,
            @NonNull CheckBox checkBoxTt,
            @NonNull CheckBox checkBoxUu,
            @NonNull CheckBox checkBoxVv, @NonNull ConstraintLayout settingsLayout,
            @NonNull EditText nameEdit,
            @NonNull EditText portEdit, @NonNull ConstraintLayout optionsLayout,
            @NonNull AddHeaderBinding includeHeader, @NonNull LinearLayout llOption1,
            @NonNull LinearLayout llOption2,
            @NonNull LinearLayout llOption3, @NonNull LinearLayout llOption4,
            @NonNull LinearLayout llOption5, @NonNull RadioButton radioG0,
            @NonNull RadioButton radioH0, @NonNull RadioGroup groupI0, @NonNull RadioButton radioJ0,
            @NonNull RadioButton radioK0, @NonNull RadioButton radioL0, @NonNull RadioGroup groupM0,
            @NonNull RadioButton radioN0, @NonNull RadioButton radioO0, @NonNull RadioButton radioP0,
            @NonNull RadioButton radioQ0, @NonNull RadioGroup groupR0, @NonNull RadioGroup groupS0,
            @NonNull RadioGroup groupT0, @NonNull RadioGroup groupU0, @NonNull RadioButton radioV0,
            @NonNull RadioButton radioW0, @NonNull RadioGroup groupX0, @NonNull RadioButton radioY0,
            @NonNull RadioButton radioZ0, @NonNull RadioButton radioA0, @NonNull RadioButton radioB0,
            @NonNull RadioGroup groupC0, @NonNull RadioButton radioD0, @NonNull RadioButton radioE0,
            @NonNull RadioButton radioF0, @NonNull RadioButton radioG1,
            @NonNull RadioButton radioH1,
            @NonNull RadioGroup groupI1, @NonNull RadioButton radioJ1, @NonNull RadioButton radioK1,
            @NonNull RadioButton radioL1, @NonNull RadioButton radioM0,
            @NonNull RadioButton radioN1, @NonNull RelativeLayout layoutO0,
            @NonNull RelativeLayout layoutP0, @NonNull TextView titleText, @NonNull Spinner spinner, @NonNull TextView footerText) {
        // Each assignment mirrors the field list. Adding a field means a new parameter, a new
        // assignment and a matching argument at every call site.
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.checkBoxD = checkBoxD;
        this.checkBoxE = checkBoxE;
        this.checkBoxF = checkBoxF;
        this.checkBoxG = checkBoxG;
        this.checkBoxH = checkBoxH;
        this.checkBoxI = checkBoxI;
        this.checkBoxJ = checkBoxJ;
        this.checkBoxK = checkBoxK;
        this.checkBoxL = checkBoxL;
        this.checkBoxM = checkBoxM;
        this.checkBoxN = checkBoxN;
        this.checkBoxO = checkBoxO;
        this.checkBoxP = checkBoxP;
        this.checkBoxQ = checkBoxQ;
        this.checkBoxRr = checkBoxRr;
        this.checkBoxS = checkBoxS;
        this.checkBoxT = checkBoxT;
        this.checkBoxU = checkBoxU;
        this.checkBoxV = checkBoxV;
        this.checkBoxW = checkBoxW;
        this.checkBoxX = checkBoxX;
        this.checkBoxY = checkBoxY;
        this.checkBoxZ = checkBoxZ;
        this.checkBoxA = checkBoxA;
        this.checkBoxB = checkBoxB;
        this.checkBoxC = checkBoxC;
        this.checkBoxDd = checkBoxDd;
        this.checkBoxEe = checkBoxEe;
        this.checkBoxJj = checkBoxJj;
        this.checkBoxKk = checkBoxKk;
        this.checkBoxLl = checkBoxLl;
        this.checkBoxMm = checkBoxMm;
        this.checkBoxNn = checkBoxNn;
        this.checkBoxOo = checkBoxOo;
        this.checkBoxPp = checkBoxPp;
        this.checkBoxQq = checkBoxQq;
        this.checkBoxRr2 = checkBoxRr2;
        this.checkBoxSs = checkBoxSs;
        this.checkBoxTt = checkBoxTt;
        this.checkBoxUu = checkBoxUu;
        this.checkBoxVv = checkBoxVv;
        this.settingsLayout = settingsLayout;
        this.nameEdit = nameEdit;
        this.portEdit = portEdit;
        this.optionsLayout = optionsLayout;
        this.includeHeader = includeHeader;
        this.llOption1 = llOption1;
        this.llOption2 = llOption2;
        this.llOption3 = llOption3;
        this.llOption4 = llOption4;
        this.llOption5 = llOption5;
        this.radioG0 = radioG0;
        this.radioH0 = radioH0;
        this.groupI0 = groupI0;
        this.radioJ0 = radioJ0;
        this.radioK0 = radioK0;
        this.radioL0 = radioL0;
        this.groupM0 = groupM0;
        this.radioN0 = radioN0;
        this.radioO0 = radioO0;
        this.radioP0 = radioP0;
        this.radioQ0 = radioQ0;
        this.groupR0 = groupR0;
        this.groupS0 = groupS0;
        this.groupT0 = groupT0;
        this.groupU0 = groupU0;
        this.radioV0 = radioV0;
        this.radioW0 = radioW0;
        this.groupX0 = groupX0;
        this.radioY0 = radioY0;
        this.radioZ0 = radioZ0;
        this.radioA0 = radioA0;
        this.radioB0 = radioB0;
        this.groupC0 = groupC0;
        this.radioD0 = radioD0;
        this.radioE0 = radioE0;
        this.radioF0 = radioF0;
        this.radioG1 = radioG1;
        this.radioH1 = radioH1;
        this.groupI1 = groupI1;
        this.radioJ1 = radioJ1;
        this.radioK1 = radioK1;
        this.radioL1 = radioL1;
        this.radioM0 = radioM0;
        this.radioN1 = radioN1;
        this.layoutO0 = layoutO0;
        this.layoutP0 = layoutP0;
        this.titleText = titleText;
        this.spinner = spinner;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
