/*
 * Routes taps on the custom key view into an EditText in place of the system soft keyboard. attach
 * shows the keyboard at once and again on every touch of the field. Each show builds a new
 * controller, which loads the R.xml.key layout, re-installs the key listener and keyboard on the
 * shared inner view, and makes the container visible. onKey edits the text at the selection start,
 * and the done key hides the container.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop.view;

import android.annotation.SuppressLint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.shop.R;

public class RsKeyboardController {

    @SuppressLint("ClickableViewAccessibility")
    public static void attach(RsKeyboardView keyboardView, EditText editText) {
        editText.setOnTouchListener((v, event) -> {
            new RsKeyboardController(keyboardView, editText).show();
            // Returning false leaves the touch to the EditText as well, so its own touch handling
            // still runs.
            return false;
        });
        new RsKeyboardController(keyboardView, editText).show();
    }

    public RsKeyboardController(RsKeyboardView keyboardView, EditText editText) {
        this.keyboardView = keyboardView;
        inputText = editText;
        keyboard = new Keyboard(editText.getContext(), R.xml.key);
        // With no input type set, the field is not meant to bring up the system soft keyboard;
        // text arrives only through onKey.
        inputText.setInputType(InputType.TYPE_NULL);
        KeyboardView innerKeyboardView = this.keyboardView.getKeyboardView();
        KeyboardView.OnKeyboardActionListener keyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onPress(int primaryCode) {

            }

            @Override
            public void onRelease(int primaryCode) {

            }

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                Editable editable = inputText.getText();
                int start = inputText.getSelectionStart();
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    if (editable != null && editable.length() > 0) {
                        // Deletes the one character before the selection start; at start 0 nothing
                        // is removed. Text "123" with the cursor at 2 becomes "13".
                        if (start > 0) {
                            editable.delete(start - 1, start);
                        }
                    }
                } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                    // Hides the whole container, title included, not just the inner key view.
                    keyboardView.setVisibility(View.GONE);
                } else if (primaryCode != 1000000) {
                    // The primary code becomes one character: code 49 inserts "1" at the cursor.
                    // Code 1000000 is skipped by the test above.
                    editable.insert(start, Character.toString((char) primaryCode));
                }
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {

            }

            @Override
            public void swipeRight() {

            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {

            }
        };
        innerKeyboardView.setOnKeyboardActionListener(keyboardActionListener);
        innerKeyboardView.setKeyboard(keyboard);
        innerKeyboardView.setEnabled(true);
        // No magnified preview popup appears when a key is pressed.
        innerKeyboardView.setPreviewEnabled(false);
    }

    private RsKeyboardView keyboardView;
    private EditText inputText;
    private Keyboard keyboard;

    public void show() {
        int visibility = keyboardView.getVisibility();
        // Only a hidden container is changed, so calling show while it is visible does nothing.
        if (visibility == View.GONE || visibility ==View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

}
