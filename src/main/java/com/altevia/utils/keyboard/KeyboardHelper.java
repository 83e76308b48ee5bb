/*
 * Replaces the system soft keyboard for bound EditTexts with a custom KeyboardView shown in a
 * PopupWindow at the bottom of the screen, optionally with the digit keys shuffled. bindEditText
 * adds click and focus listeners. Gaining focus or a click records the field as a tag on the
 * keyboard view and shows the popup, and onKey then edits whichever field that tag holds. The
 * popup is static, built once and shared by all helpers; each new helper puts its own Keyboard and
 * listener on the same view, so the latest helper handles key presses.
 */
package com.altevia.utils.keyboard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.altevia.mfshop.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class KeyboardHelper implements KeyboardView.OnKeyboardActionListener,
		OnClickListener, OnFocusChangeListener
{
	protected Keyboard keyboard;

	protected KeyboardView keyboardView;

	private View keyboardLayout;

	/**
	 * When true, every showKeyboard call reshuffles the digit keys.
	 */
	protected boolean shuffleEnabled = false;

	/**
	 * Tag key on the keyboard view under which the target EditText is stored.
	 */
	private static final int keyboardViewId = R.id.keyboard_view;

	/**
	 * Also used as a tag key on each bound EditText, where it holds that field's cursor-at-end
	 * Boolean.
	 */
	private static final int keyboardLayoutId = R.id.keyboard_view_layout;

	private static PopupWindow popupWindow;

	public KeyboardHelper(Fragment fragment)
	{
		this(fragment.getActivity(), null);
	}

	public KeyboardHelper(Fragment fragment, EditText edit)
	{
		this(fragment, edit, false);
	}

	public KeyboardHelper(Fragment fragment, EditText edit,
			boolean cursorAtEndIfAccessing)
	{
		this(fragment.getActivity(), edit, cursorAtEndIfAccessing);
	}

	public KeyboardHelper(Context context)
	{
		this(context, null);
	}

	public KeyboardHelper(Context context, EditText edit)
	{
		this(context, edit, false);
	}

	public KeyboardHelper(Context context, EditText edit,
			boolean cursorAtEndIfAccessing)
	{
		// Only the first helper creates the popup; later helpers get the same window and views.
		popupWindow = obtainPopupWindow(context.getApplicationContext());
		keyboardView = ((KeyboardView) popupWindow.getContentView()
				.findViewById(keyboardViewId));
		keyboardLayout =popupWindow.getContentView()
				.findViewById(keyboardLayoutId);
		// setupKeyboard runs inside this constructor, so an override can't rely on its own
		// subclass fields, which are not yet initialized.
		setupKeyboard(context);
		bindEditText(edit, cursorAtEndIfAccessing);
	}

	/**
	 * 初始化键盘.
	 * 
	 * @param context
	 */
	protected void setupKeyboard(Context context)
	{
		keyboard = new Keyboard(context.getApplicationContext(),
				R.xml.keyboard_symbols);
		keyboardView.setKeyboard(keyboard);
		keyboardView.setEnabled(true);
		// Key previews are turned off, and this helper becomes the only action listener of the
		// shared view.
		keyboardView.setPreviewEnabled(false);
		keyboardView.setOnKeyboardActionListener(this);
	}

	public KeyboardHelper bindEditText(EditText edit)
	{
		return bindEditText(edit, false);
	}

	/**
	 * 设置需要键盘输入的editText
	 * 
	 * @param edit
	 *            传入要设置属性的edittext
	 * @param cursorAtEndIfAccessing
	 *            是否控制光标移动到末尾 true代表光标永远在最后,false代表控制光标
	 */
	public KeyboardHelper bindEditText(EditText edit,
			boolean cursorAtEndIfAccessing)
	{
		if (edit != null)
		{
			// moveCursorToEnd unboxes this tag, so a field must be bound here before it is focused
			// or clicked.
			edit.setTag(keyboardLayoutId, cursorAtEndIfAccessing);
			edit.setCursorVisible(true);
			edit.setSingleLine(false);
			edit.setOnClickListener(this);
			edit.setOnFocusChangeListener(this);
			int inputType = edit.getInputType();
			// Password fields are masked from the start.
			if (isPasswordInputType(inputType))
			{
				applyPasswordVisibility(edit, false);
			}
		}
		return this;
	}

	public KeyboardHelper setPasswordVisible(boolean isVisible)
	{
		EditText currEdittext = getCurrentEditText();
		return currEdittext != null ? applyPasswordVisibility(currEdittext,
				isVisible) : this;
	}

	public KeyboardHelper applyPasswordVisibility(EditText editText,
			boolean isVisible)
	{
		if (isVisible)
		{
			editText.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
		}
		else
		{
			editText.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
		}
		return this;
	}

	/**
	 * 点击 对edittext光标设置,以及键盘的弹出和隐藏
	 * 
	 * @param v
	 * @param hasFocus
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (!(v instanceof EditText))
		{
			return;
		}
		final EditText edit = (EditText) v;
		if (hasFocus)
		{
			moveCursorToEnd(edit);
			try
			{
				Method method;
				// The method is looked up by name and invoked with false so that focusing the
				// field won't raise the system keyboard; any failure is swallowed.
				if (Build.VERSION.SDK_INT >= 16)
				{
					method = EditText.class.getMethod("setShowSoftInputOnFocus",
							new Class[] { boolean.class });
				}
				else
				{
					method = EditText.class.getMethod(
							"setSoftInputShownOnFocus",
							new Class[] { boolean.class });
				}
				method.setAccessible(true);
				method.invoke(edit, new Object[] { Boolean.valueOf(false) });
			}
			catch (Exception localException)
			{
			}
			((InputMethodManager) edit.getContext().getSystemService(
					"input_method")).hideSoftInputFromWindow(
					edit.getWindowToken(), 0);

			showKeyboard(edit);

		}
		else
		{
			// Losing focus clears the target and dismisses the shared popup.
			hideKeyboard(edit);
		}
	}

	@Override
	public void onClick(View view)
	{
		if (!(view instanceof EditText))
		{
			return;
		}
		final EditText edit = (EditText) view;
		// A click on a field that already has focus fires no focus change, so this path reopens
		// the keyboard.
		moveCursorToEnd(edit);
		showKeyboard(edit);
	}

	@Override
	public void onKey(int primaryCode, int[] ints)
	{
		// Key presses go to the field recorded by showKeyboard; after hideKeyboard that field is
		// null and presses are ignored.
		final EditText editText = getCurrentEditText();
		if (editText != null)
		{
			final Editable editable = editText.getText();
			final int start = editText.getSelectionStart();
			switch (primaryCode)
			{
			case Keyboard.KEYCODE_CANCEL:
				hideKeyboard(editText);
				break;
			case Keyboard.KEYCODE_DELETE:

				if (TextUtils.isEmpty(editable))
				{
					return;
				}

				if (start > 0)
				{
					// Removes the one character before the cursor; for example, 123 with the
					// cursor at 2 becomes 13, and at position 0 nothing is removed.
					editable.delete(start - 1, start);
				}
				break;
			default:
				// Any other code is inserted as its character at the selection start without
				// removing a selected range; for example, code 55 inserts 7.
				editable.insert(start, Character.toString((char) primaryCode));
				break;
			}
		}
	}

	@Override
	public void onPress(int i)
	{
	}

	@Nullable
	protected EditText getCurrentEditText()
	{
		final Object tag = keyboardView.getTag(keyboardViewId);
		return tag == null || !(tag instanceof EditText) ? null
				: (EditText) tag;
	}

	@Override
	public void onRelease(int i)
	{
	}

	@Override
	public void onText(CharSequence charSequence)
	{
	}

	@Override
	public void swipeDown()
	{

	}

	@Override
	public void swipeLeft()
	{

	}

	@Override
	public void swipeRight()
	{

	}

	@Override
	public void swipeUp()
	{

	}

	public KeyboardHelper setShuffleEnabled(boolean shuffle)
	{
		this.shuffleEnabled = shuffle;
		return this;
	}

	public void showKeyboard(final @NonNull EditText edit)
	{
		keyboardView.setTag(keyboardViewId, edit);
		int visibility = keyboardLayout.getVisibility();

		if (visibility == View.GONE || visibility ==View.INVISIBLE )
		{
			keyboardLayout.setVisibility(View.VISIBLE);
		}

		if (this.shuffleEnabled)
		{
			// shuffle before showing
			shuffleKeyLabels();
		}

		// A field not yet attached to a window has no token and the popup can't be shown, so only
		// the target is recorded.
		if (edit.getWindowToken() != null)
		{
			popupWindow.showAtLocation(edit.getRootView(), Gravity.BOTTOM, 0, 0);
		}

	}

	protected void moveCursorToEnd(
			@NonNull EditText edit)
	{
		final boolean cursorAtEndIfAccessing = (Boolean) edit
				.getTag(keyboardLayoutId);
		if (cursorAtEndIfAccessing)
		{
			edit.setSelection(edit.getText().length());
		}
	}

	public void hideKeyboard(final EditText edit)
	{
		keyboardView.setTag(keyboardViewId, null);
		int i = keyboardLayout.getVisibility();
		// A GONE layout is treated as already hidden, so nothing is dismissed.
		if (i == View.VISIBLE || i == View.INVISIBLE)
		{
			dismissKeyboard();
		}
	}

	public synchronized static void dismissKeyboard()
	{
		// The popup is static and shared, so this closes it for every helper; exceptions from
		// dismiss are swallowed.
		try
		{
			if (popupWindow != null)
			{
				popupWindow.dismiss();
			}
		}
		catch (Exception localException)
		{
		}
	}

	protected boolean isDigit(final String value)
	{
		// Any run of consecutive characters from 0123456789 matches, so 7 and 45 are true but 10
		// is false.
		return "0123456789".indexOf(value) > -1;
	}

	protected boolean isLetter(final String value)
	{
		return "abcdefghijklmnopqrstuvwxyz".indexOf(value.toLowerCase()) > -1;
	}

	protected void shuffleKeyLabels()
	{

		final List<Key> keys = keyboard.getKeys();

		final List<Key> digitKeys = new ArrayList<Key>();
		// Digit keys are gathered in layout order; reshuffling keeps working because the new
		// labels are digits too.
		for (int i = 0; i < keys.size(); i++)
		{
			if (keys.get(i).label != null
					&& isDigit(keys.get(i).label.toString()))
			{
				digitKeys.add(keys.get(i));
			}
		}

		final int size = digitKeys.size();
		final List<KeyPair> keypairs = new ArrayList<KeyPair>();
		final LinkedList<KeyPair> numberList = new LinkedList<KeyPair>();
		for (int i = 0; i < size; i++)
		{
			// 48 is the code of the character 0, so pair i gets the code of digit i and the label
			// i.
			final Integer value = i + 48;
			final KeyPair kp = new KeyPair(value, "" + i);
			numberList.add(kp);
		}

		Random random = new Random();
		// Draws without replacement from a shrinking pool, giving each ordering equal odds; with 3
		// keys, for example, the indices come from nextInt(3), then nextInt(2), then nextInt(1),
		// which is always 0.
		for (int i = 0; i < size; i++)
		{
			final int len = size - i;
			final int index = random.nextInt(len);
			KeyPair keyPair = new KeyPair(numberList.get(index).getCode(),
					numberList.get(index).getLabel());
			keypairs.add(keyPair);
			numberList.remove(index);
		}

		for (int i = 0; i < digitKeys.size(); i++)
		{
			digitKeys.get(i).label = keypairs.get(i).getLabel();
			// Label and first code change together, so each key types the digit it now shows.
			digitKeys.get(i).codes[0] = keypairs.get(i).getCode();
		}
		keyboardView.setKeyboard(keyboard);
	}

	protected static PopupWindow obtainPopupWindow(Context context)
	{
		if (popupWindow != null)
		{
			return popupWindow;
		}
		else
		{

			View popupView = LayoutInflater.from(context).inflate(
					R.layout.keyboard, null); // 加载布局
			final DisplayMetrics dm = context.getApplicationContext()
					.getResources().getDisplayMetrics();
			int width = dm.widthPixels;
			// The window is as wide as the screen in pixels, wraps its content's height, and is
			// focusable.
			PopupWindow popupWind = new PopupWindow(popupView, width,
					LayoutParams.WRAP_CONTENT, true);
			popupWind.setTouchable(true);
			popupWind.setBackgroundDrawable(new ColorDrawable(context
					.getResources().getColor(R.color.transparent)));
			popupWind.setAnimationStyle(R.style.keyboard_anim_style);
			// The new window isn't stored here; the constructor assigns it to the static field.
			return popupWind;
		}
	}

	private static boolean isPasswordInputType(int inputType)
	{
		// Masking drops the flags so only class and variation are compared; for example,
		// TYPE_CLASS_TEXT|TYPE_TEXT_VARIATION_PASSWORD with a no-suggestions flag still counts as
		// a password.
		final int variation = inputType
				& (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
		return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
				|| variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
				|| variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
	}

}
