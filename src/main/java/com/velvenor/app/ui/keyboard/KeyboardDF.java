/*
 * Shows an on-screen keyboard in a dialog at the bottom of the screen and reports the text typed
 * on it. newInstance seeds the starting text and the callback. After the layout is inflated and
 * bound, every letter, digit, space and delete key sends its clicks to onClick. onClick edits the
 * held text and passes the whole new string to the callback on each press, so the caller only has
 * to mirror what it receives.
 */
package com.velvenor.app.ui.keyboard;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.app.R;

public class KeyboardDF extends DialogFragment implements View.OnClickListener {

    /**
     * Key views bound from keyboard_layout by id; each letter and digit key is a text view whose
     * label is what gets typed.
     */
    @BindView(R.id.btn1)
    TextView b1;
    @BindView(R.id.btn2)
    TextView b2;
    @BindView(R.id.btn3)
    TextView b3;
    @BindView(R.id.btn4)
    TextView b4;
    @BindView(R.id.btn5)
    TextView b5;
    @BindView(R.id.btn6)
    TextView b6;
    @BindView(R.id.btn7)
    TextView b7;
    @BindView(R.id.btn8)
    TextView b8;
    @BindView(R.id.btn9)
    TextView b9;
    @BindView(R.id.btn0)
    TextView b0;
    @BindView(R.id.btnA)
    TextView A;
    @BindView(R.id.btnB)
    TextView B;
    @BindView(R.id.btnC)
    TextView C;
    @BindView(R.id.btnD)
    TextView D;
    @BindView(R.id.btnE)
    TextView E;
    @BindView(R.id.btnF)
    TextView F;
    @BindView(R.id.btnG)
    TextView G;
    @BindView(R.id.btnH)
    TextView H;
    @BindView(R.id.btnI)
    TextView I;
    @BindView(R.id.btnJ)
    TextView J;
    @BindView(R.id.btnK)
    TextView K;
    @BindView(R.id.btnL)
    TextView L;
    @BindView(R.id.btnM)
    TextView M;
    @BindView(R.id.btnN)
    TextView N;
    @BindView(R.id.btnO)
    TextView O;
    @BindView(R.id.btnP)
    TextView P;
    @BindView(R.id.btnQ)
    TextView Q;
    @BindView(R.id.btnR)
    TextView r;
    @BindView(R.id.btnS)
    TextView S;
    @BindView(R.id.btnT)
    TextView T;
    @BindView(R.id.btnU)
    TextView U;
    @BindView(R.id.btnV)
    TextView V;
    @BindView(R.id.btnW)
    TextView W;
    @BindView(R.id.btnX)
    TextView X;
    @BindView(R.id.btnY)
    TextView Y;
    @BindView(R.id.btnZ)
    TextView Z;
    @BindView(R.id.btnDelete)
    ImageView delete;
    @BindView(R.id.btnSpace)
    ImageView space;

    /**
     * Text built up so far; it starts as whatever newInstance received and is replaced on each key
     * press.
     */
    private String searchText = "";
    /**
     * Receiver of every change; it is set only through newInstance and is not saved with the
     * fragment's state.
     */
    private KeyboardDialogCallback callback;

    /**
     * Implemented by the caller, which gets the complete current text, not just the key that was
     * pressed.
     */
    public interface KeyboardDialogCallback {
        void onKeyboardClicked(String text);
    }

    /**
     * Use this rather than the constructor: the plain constructor leaves the callback null, and
     * onCreate then closes the dialog.
     */
    public static KeyboardDF newInstance(String searchText, KeyboardDialogCallback callback) {
        KeyboardDF keyboardDF = new KeyboardDF();
        keyboardDF.init(searchText, callback);
        return keyboardDF;
    }

    /**
     * These are plain fields rather than fragment arguments, so a rebuilt fragment comes back with
     * empty text and no callback.
     */
    private void init(String searchText, KeyboardDialogCallback callback) {
        this.searchText = searchText;
        this.callback = callback;
    }

    /**
     * A keyboard that the framework rebuilds (rotation, process restore) has no callback to report
     * to, so it closes; the caller's field already holds what was typed, and a new keyboard comes
     * from the caller as before (at start or when its field gains focus).
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every bound key id; binding fails on a missing one before any
        // listener is set.
        View view = inflater.inflate(R.layout.keyboard_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only after onCreateView has bound the fields, since
        // setKeyboardListener uses them.
        setKeyboardListener();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is styled by KeyBoardTheme, animates with DialogAnimation, sits at the bottom
        // centre and is sized to its content.
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.KeyBoardTheme);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER;
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Routes every key's clicks to this fragment; a key added to the layout also needs a line here
     * and a case in onClick.
     */
    private void setKeyboardListener() {
        space.setOnClickListener(this);
        delete.setOnClickListener(this);
        A.setOnClickListener(this);
        B.setOnClickListener(this);
        C.setOnClickListener(this);
        D.setOnClickListener(this);
        E.setOnClickListener(this);
        F.setOnClickListener(this);
        J.setOnClickListener(this);
        H.setOnClickListener(this);
        I.setOnClickListener(this);
        G.setOnClickListener(this);
        K.setOnClickListener(this);
        L.setOnClickListener(this);
        M.setOnClickListener(this);
        N.setOnClickListener(this);
        O.setOnClickListener(this);
        P.setOnClickListener(this);
        Q.setOnClickListener(this);
        r.setOnClickListener(this);
        S.setOnClickListener(this);
        T.setOnClickListener(this);
        U.setOnClickListener(this);
        V.setOnClickListener(this);
        W.setOnClickListener(this);
        X.setOnClickListener(this);
        Y.setOnClickListener(this);
        Z.setOnClickListener(this);
        b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
        b4.setOnClickListener(this);
        b5.setOnClickListener(this);
        b6.setOnClickListener(this);
        b7.setOnClickListener(this);
        b8.setOnClickListener(this);
        b9.setOnClickListener(this);
        b0.setOnClickListener(this);

        // Gives the A key focus when the keyboard opens, so focus-based navigation starts there.
        A.requestFocus();
    }

    @Override
    public void onClick(View view) {
        // Each letter and digit key appends its own displayed label, so the typed character
        // follows the layout text; for example, with text "TV" and a key labelled "1", the result
        // is "TV1". Space appends a literal space because its key is an image, and delete drops
        // the last character.
        switch (view.getId()) {
            case R.id.btnA:
                searchText += A.getText();
                break;
            case R.id.btnB:
                searchText += B.getText();
                break;
            case R.id.btnC:
                searchText += C.getText();
                break;
            case R.id.btnD:
                searchText += D.getText();
                break;
            case R.id.btnE:
                searchText += E.getText();
                break;
            case R.id.btnF:
                searchText += F.getText();
                break;
            case R.id.btnG:
                searchText += G.getText();
                break;
            case R.id.btnH:
                searchText += H.getText();
                break;
            case R.id.btnI:
                searchText += I.getText();
                break;
            case R.id.btnJ:
                searchText += J.getText();
                break;
            case R.id.btnK:
                searchText += K.getText();
                break;
            case R.id.btnL:
                searchText += L.getText();
                break;
            case R.id.btnM:
                searchText += M.getText();
                break;
            case R.id.btnN:
                searchText += N.getText();
                break;
            case R.id.btnO:
                searchText += O.getText();
                break;
            case R.id.btnP:
                searchText += P.getText();
                break;
            case R.id.btnQ:
                searchText += Q.getText();
                break;
            case R.id.btnR:
                searchText += r.getText();
                break;
            case R.id.btnS:
                searchText += S.getText();
                break;
            case R.id.btnT:
                searchText += T.getText();
                break;
            case R.id.btnU:
                searchText += U.getText();
                break;
            case R.id.btnV:
                searchText += V.getText();
                break;
            case R.id.btnW:
                searchText += W.getText();
                break;
            case R.id.btnX:
                searchText += X.getText();
                break;
            case R.id.btnY:
                searchText += Y.getText();
                break;
            case R.id.btnZ:
                searchText += Z.getText();
                break;
            case R.id.btnDelete:
                // The result is assigned back because Java strings cannot change in place.
                searchText = deleteChar(searchText);
                break;
            case R.id.btnSpace:
                searchText += " ";
                break;
            case R.id.btn1:
                searchText += b1.getText();
                break;
            case R.id.btn2:
                searchText += b2.getText();
                break;
            case R.id.btn3:
                searchText += b3.getText();
                break;
            case R.id.btn4:
                searchText += b4.getText();
                break;
            case R.id.btn5:
                searchText += b5.getText();
                break;
            case R.id.btn6:
                searchText += b6.getText();
                break;
            case R.id.btn7:
                searchText += b7.getText();
                break;
            case R.id.btn8:
                searchText += b8.getText();
                break;
            case R.id.btn9:
                searchText += b9.getText();
                break;
            case R.id.btn0:
                searchText += b0.getText();
                break;
        }

        // The callback runs after every click, including a delete on empty text or an id with no
        // case, where the unchanged text is sent.
        callback.onKeyboardClicked(searchText);
    }


    /**
     * Drops the last char of the string, so "TV1" becomes "TV". An empty string comes back empty
     * and null comes back null, so this method does not throw on either.
     */
    public String deleteChar(String string) {
        if (string != null && string.length() > 0) {
            string = string.substring(0, string.length() - 1);
        }
        return string;
    }
}
