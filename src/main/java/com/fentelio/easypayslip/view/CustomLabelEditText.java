/*
 * A labelled text field that builds one CustomEditText child, configures it and adds it to the
 * layout. The settings come from XML attributes: hint, IME options, format code, length limit,
 * initial text, required, editable, input type, text size and colour. The hint gains or loses a
 * trailing star to match the required flag. The value getters delegate to the child, and
 * getDoubleRealValue parses the child's unformatted value.
 */
package com.fentelio.easypayslip.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.util.Utils;

public class CustomLabelEditText extends EmptyStateTextInputLayout {

  private int imeOptions, inputType = -1;
  private int textFormat = 0;
  private int counterMaxLength = 0;
  private String customFormat = "";
  private int textColor = Color.BLACK;
  private boolean isRequired = false;
  private CustomEditText editText = null;
  /**
   * Field initializers run after the superclass constructor, so getContext is already usable here.
   * init may replace this default with a size from XML.
   */
  private float textSize = getContext().getResources().getDimension(R.dimen.general_text);
  private boolean isEditable = true;

  /**
   * Instantiates a new Custom label edit text.
   *
   * @param context the context
   */
  public CustomLabelEditText(Context context) {
    // Delegates with null attributes, so init keeps every default.
    this(context, null);
  }

  /**
   * Instantiates a new Custom label edit text.
   *
   * @param context the context
   * @param attrs   the attrs
   */
  public CustomLabelEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
    init2();
  }

  /**
   * Instantiates a new Custom label edit text.
   *
   * @param context      the context
   * @param attrs        the attrs
   * @param defStyleAttr the def style attr
   */
  public CustomLabelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs, defStyleAttr);
    init2();
  }

  /**
   * Gets activity.
   *
   * @param view the view
   *
   * @return the activity
   */
  static Activity getActivity(View view) {
    // Unwraps ContextWrapper layers through getBaseContext until it reaches an Activity, and
    // returns null when the chain ends without one.
    Context context = view.getContext();
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  void init(AttributeSet attrs, int defStyle) {
    String hint = "";
    String editTextValue = "";
    if (attrs != null) {
      // Android's own hint and imeOptions attributes are read in a separate lookup, at indices 0
      // and 1 of this array.
      TypedArray a = getContext().obtainStyledAttributes(attrs, new int[] {
          android.R.attr.hint, android.R.attr.imeOptions
      });
      hint = a.getString(0);
      imeOptions = a.getInt(1, 0);
      a.recycle();
      // Indices into R.styleable.CustomLabelEditText
      a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomLabelEditText, defStyle, 0);
      textFormat = a.getInt(9, 0);
      counterMaxLength = a.getInt(4, 0);
      customFormat = a.getString(0);
      editTextValue = a.getString(6);
      isRequired = a.getBoolean(3, false);
      isEditable = a.getBoolean(2, true);
      inputType = a.getInt(1, -1);
      textSize = a.getDimension(8, textSize);
      textColor = a.getColor(7, Color.BLACK);
      a.recycle();
    }

    if (editText == null) {
      editText = new CustomEditText(getContext());
    }
    editText.setFormat(textFormat, customFormat);
    // This is only the default input type. Any inputType attribute other than -1 replaces it at
    // the end of init.
    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    editText.setImeOptions(imeOptions);
    editText.setText(editTextValue);
    editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    // When isEditable is false the child cannot take focus, so it shows its text but cannot be
    // typed into.
    editText.setFocusable(isEditable);
    editText.setTextColor(textColor);
    setHint(hint);

    // setFilters replaces any filters the child had with a single length cap, and a value of 0
    // means no cap.
    if (counterMaxLength != 0) {
      InputFilter[] filterArray = new InputFilter[1];
      filterArray[0] = new InputFilter.LengthFilter(counterMaxLength);
      editText.setFilters(filterArray);
    }

    // The autofill setter exists only from API 26, which is why the version is checked first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_AUTO);
    }

    if (inputType != -1) {
      editText.setInputTypeText(inputType);
    }
  }

  private void init2() {
    addView(editText);
  }

  @Override
  public void setHint(CharSequence hint) {

    if (hint != null) {
      // A required hint gains a star only if it has none yet. An optional hint loses a trailing
      // star and the surrounding spaces.
      if (isRequired && !Utils.isHasStarChar(hint)) {
        hint = Utils.addStarChar(hint);
      } else if (!isRequired) {
        hint = Utils.removeStarCharFromEnd(hint).toString().trim();
      }
    }
    super.setHint(hint);
  }

  /**
   * Only stores the flag and schedules a redraw. The hint text is rewritten only on the next
   * setHint call.
   */
  public void setRequired(boolean required) {
    isRequired = required;
    postInvalidate();
  }

  @Override
  public CustomEditText getEditText() {
    return editText;
  }

  public void setTextChangeListener(CustomEditText.TextChangeListener textChangeListener) {
    editText.setTextChangeListener(textChangeListener);
  }

  public void setText(String text) {
    editText.setText(text);
  }

  public void setSingleLine() {
    editText.setSingleLine();
  }

  public String getValue() {
    if (editText != null) {
      return editText.getValue();
    }
    return "";
  }

  public String getRealValue() {
    if (editText != null) {
      return editText.getRealValue();
    }
    return "";
  }


  /**
   * Returns null instead of throwing when the unformatted text does not parse, as with an empty
   * field. In a money format, "$1,234.50" gives 1234.5.
   */
  public Double getDoubleRealValue() {
    try {
      return Double.parseDouble(getRealValue());
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Also resets the child's custom format to empty, while this class's customFormat field keeps
   * its old value.
   */
  public void setTextFormat(int textFormat) {
    this.textFormat = textFormat;
    editText.setFormat(textFormat, "");
  }
}
