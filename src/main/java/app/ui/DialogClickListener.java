package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import com.velbevel.hulkxtream.R;

import listeners.OnRenameConfirmListener;

import app.collect.OptionalValue;
import app.collect.ValueHolder;

import app.databinding.SortDialogBinding;

import app.player.PlayerHandle;

import kotlin.jvm.internal.Intrinsics;

import app.source.MediaItemRef;

import app.trackselection.Subscriber;
import app.trackselection.SubscriberImpl;

/**
 * One click listener class serving two unrelated dialogs; kind picks which meaning first to fourth
 * carry.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public DialogClickListener(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Kind 0 means a sort dialog; any other value means a track pick, so the four objects must
        // match the kind given.
        switch (kind) {
            case 0:
                SortDialogBinding sortDialogBinding = (SortDialogBinding) first;
                String type = (String) second;
                OnRenameConfirmListener callBack = (OnRenameConfirmListener) third;
                Dialog dialog = (Dialog) fourth;
                Intrinsics.checkNotNullParameter(sortDialogBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(type, "$type");
                Intrinsics.checkNotNullParameter(callBack, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                RadioGroup radioGroup = (RadioGroup) sortDialogBinding.rgSort;
                // Each radio button maps to a stored sort code; no checked button or an unknown id
                // stores "0".
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rbAtoZ:
                        AppUtils.saveSortOrder(type, "2");
                        break;
                    case R.id.rbChannelAsc:
                        AppUtils.saveSortOrder(type, "4");
                        break;
                    case R.id.rbChannelDesc:
                        AppUtils.saveSortOrder(type, "5");
                        break;
                    case R.id.rbTopAdded:
                        AppUtils.saveSortOrder(type, "1");
                        break;
                    case R.id.rbZtoA:
                        AppUtils.saveSortOrder(type, "3");
                        break;
                    default:
                        AppUtils.saveSortOrder(type, "0");
                        break;
                }
                // The order is kept: the order is saved before the callback runs, so it reads the
                // new value, and only then does the dialog close.
                callBack.onRenameConfirmed();
                dialog.dismiss();
                break;
            default:
                com.google.android.exoplayer2.ui.d.k_2 adapter = (com.google.android.exoplayer2.ui.d.k_2) first;
                PlayerHandle player = (PlayerHandle) second;
                MediaItemRef mediaItem = (MediaItemRef) third;
                com.google.android.exoplayer2.ui.d.j_2 item = (com.google.android.exoplayer2.ui.d.j_2) fourth;
                adapter.getClass();
                // 29: command id checked before changing the selection
                if (player.isCommandAvailable(29)) {
                    Subscriber.Builder builder = player.getParameters().buildUpon();
                    Object creator = SubscriberImpl.creator;
                    Integer index = item.b;
                    int count = ValueHolder.count;
                    OptionalValue indices = new OptionalValue<>(index);
                    // The override selects the chosen track and also turns that track type back on
                    // if it was disabled.
                    player.setParameters(builder.setOverride(new SubscriberImpl(mediaItem, indices)).setTypeDisabled(item.a.trackGroup.type, false).build());
                    adapter.l(item.c);
                    adapter.this$0.k.dismiss();
                    break;
                }
                break;
        }
    }
}
