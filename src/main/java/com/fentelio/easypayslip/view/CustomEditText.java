/*
 * An EditText that reformats its text according to an integer format code. setFormat attaches a
 * watcher that acts while the user types, and a focus listener rewrites the whole text through a
 * matching Utils formatter whenever focus changes. getRealValue strips the separators and symbols
 * that formatting added, so callers get a parseable string. Each constructor routes through init,
 * which reads the format, the required flag, the line count and two focus options from XML.
 * Callers may later swap the format, or set listeners that run after the built-in ones.
 */
package com.fentelio.easypayslip.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.util.FormValidation;
import com.fentelio.easypayslip.util.Utils;
import com.fentelio.easypayslip.view.watcher.CustomTextWatcher;
import com.fentelio.easypayslip.view.watcher.HourTextWatcher;
import com.fentelio.easypayslip.view.watcher.MoneyFourDecimalTextWatcher;
import com.fentelio.easypayslip.view.watcher.MoneyNoDecimalTextWatcher;
import com.fentelio.easypayslip.view.watcher.MoneyTextWatcher;
import com.fentelio.easypayslip.view.watcher.MoneyTwoDecimalTextWatcher;
import com.fentelio.easypayslip.view.watcher.NumberFourTextWatcher;
import com.fentelio.easypayslip.view.watcher.NumberTextWatcher;
import com.fentelio.easypayslip.view.watcher.NumberTwoTextWatcher;
import com.fentelio.easypayslip.view.watcher.PercentageTextWatcher;

public class CustomEditText extends AppCompatEditText {

  private boolean isRequired;
  private TextChangeListener textChangeListener;
  private View.OnFocusChangeListener afterOnFocusChangeListener;
  /**
   * When set, gaining focus replaces the text with the pre-focus text passed through
   * formatNumberRemoveZeroDecimal.
   */
  private boolean isRemoveZeroDecimalOnFocus;
  /**
   * When set, an empty field is formatted as "0" on losing focus, for the codes that the focus
   * switch handles.
   */
  private boolean isAddZeroIfEmpty;

  public void setTextChangeListener(TextChangeListener textChangeListener) {
    this.textChangeListener = textChangeListener;
  }

  public void setAfterOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
    this.afterOnFocusChangeListener = onFocusChangeListener;
  }

  /**
   * Read by the focus listener and by getRealValue on every call, so a later setFormat changes
   * both the reformatting and the stripping.
   */
  private int textFormat = 0;

  private String customFormat = "";

  /**
   * Kept so that the next setFormat can detach it before adding its replacement.
   */
  private TextWatcher formatWatcher;

  /**
   * A value of 0 leaves the line count to the view's defaults, and a positive value fixes both the
   * maximum and the shown number of lines.
   */
  private int maxLine = 0;

   public CustomEditText(Context context) {
    super(context);
    init(null);
  }

  public CustomEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    if (attrs != null) {
      // Indices into R.styleable.CustomEditText
      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomEditText);
      textFormat = a.getInt(5, 0);
      customFormat = a.getString(0);
      isRequired = a.getBoolean(3, false);
      maxLine = a.getInt(4, maxLine);
      isRemoveZeroDecimalOnFocus = a.getBoolean(2, false);
      isAddZeroIfEmpty = a.getBoolean(1, false);
      a.recycle();
    }

    setFormat(textFormat, customFormat);
    setRequired(isRequired);
    setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Snapshot of the text before any rewrite. Every later step formats this snapshot, not the
        // text that an earlier step just set.
        String forMat = getText() + "";

        if((textFormat == 1 || textFormat == 2 || textFormat == 3 || textFormat == 4) && !"".equals(forMat) &&forMat.substring(forMat.length() - 1).equals(".")) {
          setText(forMat.replace(".", ""));
        }

        // Applies only on losing focus. An empty field then goes through the switch below as "0",
        // so for example money code 2 passes "0" to formatMoney.
        if (isAddZeroIfEmpty) {
          if(!hasFocus && TextUtils.isEmpty(forMat))  {
              forMat = "0";
          }
        }

        // Codes 5 and 8 have a watcher but no case here, so their text is left as typed.
        switch (textFormat) {
          case 1:
            setText(Utils.formatNumber(forMat));
            break;
          case 2:
            setText(Utils.formatMoney(forMat));
            break;
          case 3:
            setText(Utils.formatPercentage(forMat));
            break;
          case 4:
            String stringFormatHours = Utils.formatHours(forMat);
            setText(stringFormatHours);
            break;
          case 6:
            setText(Utils.formatMoneyNoDecimal(forMat));
            break;
          case 7:
            setText(Utils.formatMoneyFourDecimal(forMat));
            break;
          case 9:
            setText(Utils.formatMoneyTwoDecimal(forMat));
            break;
          case 10:
            setText(Utils.formatNumberFourDecimal(forMat));
            break;
          case 11:
            setText(Utils.formatNumberMin2Max4Decimal(forMat));
            break;
          case 12:
            setText(Utils.formatMoneyMin2Max4Decimal(forMat));
            break;
          case 13:
            setText(Utils.formatNumberTwoDecimal(forMat));
            break;

            default:
              break;
        }

        // Applied after the switch, so on gaining focus it overrides the formatted text with the
        // stripped-zero form of the snapshot.
        if(isRemoveZeroDecimalOnFocus && hasFocus){
          String stringValue = Utils.formatNumberRemoveZeroDecimal(forMat);
          setText(stringValue);
        }
        // Runs last, so the caller's listener sees the text after all rewrites.
        if (afterOnFocusChangeListener != null) {
          afterOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
      }
    });
    // Relays each edit to whatever listener is set at that moment, so setTextChangeListener works
    // whether it is called before or after init. The setText calls made by the focus listener also
    // fire these hooks.
    addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textChangeListener != null) {
          textChangeListener.beforeTextChanged();
        }
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textChangeListener != null) {
          textChangeListener.onTextChanged();
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (textChangeListener != null) {
          textChangeListener.afterTextChanged();
        }
      }
    });

    // setMaxLines caps how far the field can grow, and setLines makes it that tall even when it is
    // empty.
    if (maxLine > 0) {
      setMaxLines(maxLine);
      setLines(maxLine);
    }
  }

  /**
   * Codes map as follows: 0 phone, 1 digits, 2 signed decimals, 3 email without suggestions, 4
   * masked password, 5 plain text. Any other code leaves the input type unchanged.
   */
  public void setInputTypeText(int inputTextType) {
    switch(inputTextType) {
      case 1:
        setInputType(InputType.TYPE_CLASS_NUMBER);
        break;
      case 0:
        setInputType(InputType.TYPE_CLASS_PHONE);
        break;
      case 2:
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        break;
      case 3:
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        break;
      case 4:
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.setTransformationMethod(PasswordTransformationMethod.getInstance());
        break;
      case 5:
        setInputType(InputType.TYPE_CLASS_TEXT);
        break;
      default:
    }
  }

  /**
   * Each call replaces the watcher of the earlier call. Codes 10 and 11 share a watcher, as do 7
   * and 12. Code 8 is the hour watcher with 5 decimals, and unknown codes add none.
   */
  public void setFormat(int format, String customFormat) {
    textFormat = format;
    this.customFormat = customFormat;
    TextWatcher watcher = null;
    switch (format) {
      case 1:
        watcher = new NumberTextWatcher(this);
        break;
      case 2:
        watcher = new MoneyTextWatcher(this);
        break;
      case 3:
        watcher = new PercentageTextWatcher(this);
        break;
      case 4:
        watcher = new HourTextWatcher(this);
        break;
      case 5:
        String customFormatTextWatcher = !TextUtils.isEmpty(customFormat) ? customFormat : "# hours";
        watcher = new CustomTextWatcher(this, customFormatTextWatcher);
        break;
      case 6:
      watcher = new MoneyNoDecimalTextWatcher(this);
      break;
      case 7:
      watcher = new MoneyFourDecimalTextWatcher(this);
      break;
      case 8:
        HourTextWatcher h = new HourTextWatcher(this);
        h.setCountDecimal(5);
        watcher = h;
      break;
      case 9:
      watcher = new MoneyTwoDecimalTextWatcher(this);
      break;
      case 10:
      watcher = new NumberFourTextWatcher(this);
      break;
      case 11:
        watcher = new NumberFourTextWatcher(this);
      break;
      case 12:
        watcher = new MoneyFourDecimalTextWatcher(this);
        break;
      case 13:
        watcher = new NumberTwoTextWatcher(this);
        break;
      default:
    }
    // Removing the old watcher before assigning the new one keeps at most one format watcher
    // attached, even when the new code maps to none.
    if (formatWatcher != null) {
      removeTextChangedListener(formatWatcher);
    }
    formatWatcher = watcher;
    if (watcher != null) {
      addTextChangedListener(watcher);
    }
  }

  /**
   * Passing false only stores the flag, because FormValidation is called only for true.
   */
  public void setRequired(boolean required) {
    isRequired = required;
    if (isRequired) {
      FormValidation.setRequired(this);
    }
  }

  public void setRemoveZeroDecimalOnFocus(boolean flag) {
    this.isRemoveZeroDecimalOnFocus = flag;
  }

  public void setAddZeroIfEmpty(boolean flag) {
    this.isAddZeroIfEmpty = flag;
  }

  public String getValue() {
    return getText().toString();
  }

  /**
   * Each case deletes every character found in a regex class of separators plus customFormat. In a
   * money format, "$1,234.50" becomes "1234.50". Codes 4 and 8 also delete each letter of "hours",
   * so "1,234 hours" gives "1234". Code 5, code 0 and unknown codes only trim.
   */
  public String getRealValue() {
    switch (textFormat) {
      case 1:
      case 10:
      case 11:
      case 13:
        return getText().toString().replaceAll("[ ," + customFormat + "]", "");
      case 2:
      case 6:
      case 7:
      case 12:
      case 9:
        return getText().toString().replaceAll("[ ,$" + customFormat + "]", "");
      case 3:
        return getText().toString().replaceAll("[ ,%" + customFormat + "]", "");
      case 4:
      case 8:
        return getText().toString().replaceAll("[ ," + customFormat + " hours]", "");
      case 5:
      default:
        return getText().toString().trim();
    }
  }

  /**
   * The empty hooks let callers override only the events they need. No hook receives the text, so
   * a listener must read it from the field.
   */
  public static abstract class TextChangeListener {

    public void beforeTextChanged() {

    }

    public void onTextChanged() {

    }

    public void afterTextChanged() {

    }
  }
}
