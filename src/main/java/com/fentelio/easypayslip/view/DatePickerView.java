/*
 * A form field that shows a date with a floating hint label and optional icon, and opens a
 * calendar dialog when tapped. The chosen date is turned by DateManager.parseDate into a string
 * map whose keys "formatDisplay", "formatSendToServer", "year", "monthOfYear" and "dayOfMonth" are
 * read here. setDateMap is the single point where a picked date is stored, shown and reported. It
 * puts "formatDisplay" on screen and passes "formatSendToServer" to the change listener.
 * openCalendar reads the same map back to preselect the dialog, so the map is the state every
 * method shares.
 */
package com.fentelio.easypayslip.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.util.DateManager;
import com.fentelio.easypayslip.util.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DatePickerView extends LinearLayout implements
        View.OnTouchListener {
    /**
     * Holds the current date in DateManager's string forms; null means no date is stored.
     */
    private HashMap<String, String> dateMap;
    private String hintText, inputText;
    private ImageView dateIcon;
    private TextView hintTextView, dateTextView;
    private boolean isRequired, isHideFloatingLabel, isVisibleIcon, isErrorBackground;
    private Drawable errorBackgroundDrawable, beforeErrorBackgroundDrawable;
    private Context context;
    private Calendar startCalendar = null, endCalendar = null;
    /**
     * Library day objects built from the Calendars in setDateRange; the dialog range is applied
     * only when both are set.
     */
    private MonthAdapter.CalendarDay startDate = null, endDate = null;
    private FragmentManager fragmentManager = null;

    public OnChangeListener onChangeListener;

    public interface OnChangeListener {
        void onChange(String value);
    }

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        // Inflated without a parent, so the layout params come from the addView call below instead
        // of the XML root.
        final View view = inflate(context, R.layout.view_date_picker, null);

        dateIcon = view.findViewById(R.id.date_picker_dateIcon);
        hintTextView = view.findViewById(R.id.date_picker_hintTextView);
        dateTextView = view.findViewById(R.id.date_picker_dateTextView);

        hintTextView.setVisibility(View.GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        init(attrs);

        // Read after init so the saved background includes the et_general default that init may
        // have applied; setErrorBackground restores it later.
        beforeErrorBackgroundDrawable = getBackground();
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.hint,
                    android.R.attr.text
            });

            hintText = a.getString(0);
            inputText = a.getString(1);

            a.recycle();

            a = getContext().obtainStyledAttributes(attrs, R.styleable.DatePickerView);
            // Styleable indices follow the DatePickerView attribute array: required defaults to
            // false, hiding the floating label to false and showing the icon to true.
            isRequired = a.getBoolean(4, false);
            isHideFloatingLabel = a.getBoolean(2, false);
            isVisibleIcon = a.getBoolean(3, true);
            a.recycle();
        }

        updateHintAndText();

        if (getBackground() == null) {
            setBackgroundResource(R.drawable.et_general);
        }

        // Starts with no stored date; only the map is cleared, so any XML text set above stays on
        // screen.
        setDate(null);
        setOnClickListener(view -> openCalendar());
    }

    private void updateHintAndText() {
        // The star is added only when it is missing, so repeated calls never stack stars; when the
        // field is not required, a trailing star is stripped and the hint trimmed.
        if (isRequired && hintText != null && !Utils.isHasStarChar(hintText)) {
            hintText = Utils.addStarChar(hintText).toString();
        } else if (!isRequired) {
            hintText = Utils.removeStarCharFromEnd(hintText).toString().trim();
        }
        dateIcon.setVisibility(isVisibleIcon ? VISIBLE : GONE);
        if (dateTextView != null && hintTextView != null) {
            dateTextView.setHint(hintText);
            dateTextView.setText(inputText);
            hintTextView.setText(hintText);
            // The floating label shows only once there is text, and isHideFloatingLabel overrides
            // this and keeps it hidden.
            hintTextView.setVisibility(TextUtils.isEmpty(inputText) ? GONE : VISIBLE);
            if (isHideFloatingLabel) {
                hintTextView.setVisibility(GONE);
            }
        }
    }

    public void setText(CharSequence text) {
        // The text must not be null because toString is called on it.
        inputText = text.toString();
        updateHintAndText();
    }


    public void setRequired(boolean isRequired) {
        this.isRequired = isRequired;
        updateHintAndText();
    }

    public void setDateMap(HashMap<String, String> dateMap) {
        this.dateMap = dateMap;
        // A null map clears the text but fires no change callback; a non-null map shows
        // "formatDisplay" and reports "formatSendToServer".
        setText(dateMap != null ? dateMap.get("formatDisplay") : "");
        if (onChangeListener != null && this.dateMap != null) {
            onChangeListener.onChange(this.dateMap.get("formatSendToServer"));
        }
    }

    public void setDate(Date date) {
        if (date == null) {
            // Clearing only drops the map; the shown text and the listener are left untouched.
            dateMap = null;
        } else {
            HashMap<String, String> dateMap = DateManager.parseDate(date);
            setDateMap(dateMap);
        }
    }

    public void setErrorBackground(boolean isErrorBackground) {
        // The pre-error background is saved only on a false to true switch, so calling with true
        // twice never replaces it with the error drawable itself.
        if (isErrorBackground && !this.isErrorBackground) {
            beforeErrorBackgroundDrawable = getBackground();
        }

        errorBackgroundDrawable = getResources().getDrawable(R.drawable.et_error_default);
        setBackground(isErrorBackground ? errorBackgroundDrawable : beforeErrorBackgroundDrawable);
        this.isErrorBackground = isErrorBackground;
    }

    public void setFragmentManager(FragmentManager fm) {
        fragmentManager = fm;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        onChangeListener = listener;
    }

    public HashMap<String, String> getDateMap() {
        // An empty map is reported as null, the same as no date.
        return dateMap != null && !dateMap.isEmpty() ? dateMap : null;
    }

    public Date getDate() {
        // Rebuilds a Date from the server-format string rather than keeping a Date object.
        return dateMap == null ? null
                : DateManager.getDateFromString(dateMap.get("formatSendToServer"));
    }

    /**
     * Both Calendars are stored twice: as Calendars for the "now outside range" test in
     * openCalendar and as library day objects for the dialog.
     */
    public void setDateRange(Calendar startDate, Calendar endDate) {
        startCalendar = startDate;
        endCalendar = endDate;

        this.startDate = new MonthAdapter.CalendarDay(startDate);
        this.endDate = new MonthAdapter.CalendarDay(endDate);
    }

    public void openCalendar() {
        // Without an explicit manager, the view's context must be an AppCompatActivity, or the
        // cast throws ClassCastException.
        FragmentManager fm = fragmentManager != null ? fragmentManager
                : ((AppCompatActivity) context).getSupportFragmentManager();
        // The preselected date is the stored date, or today when none is stored.
        HashMap<String, String> dateMap = this.dateMap == null ? DateManager.getCurrentDate() : this.dateMap;

        // When no date is stored, a range is set and now falls before its start or after its end,
        // the range start is preselected so the dialog opens inside the allowed range.
        if (this.dateMap == null && startCalendar != null &&
                (Calendar.getInstance().getTimeInMillis() < startCalendar.getTimeInMillis()
                || Calendar.getInstance().getTimeInMillis() > endCalendar.getTimeInMillis())) {
            dateMap = DateManager.parseDate(startCalendar);
        }

        // The three preselect values are parsed as ints from the map, so the map from DateManager
        // must hold numeric strings for those keys. A picked date goes back through parseDate and
        // setDateMap, which updates the text and notifies the listener.
        CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                .setDoneText("Done") // 'Done' in english
                .setThemeCustom(R.style.AppTheme_DatePickerDialog)
                .setPreselectedDate(Integer.parseInt(dateMap.get("year")),
                        Integer.parseInt(dateMap.get("monthOfYear")),
                        Integer.parseInt(dateMap.get("dayOfMonth")))
                .setOnDateSetListener((dialog, year, monthOfYear, dayOfMonth)
                        -> setDateMap(DateManager.parseDate(year, monthOfYear, dayOfMonth))
                );
        if(startDate != null && endDate != null) {
            cdp.setDateRange(startDate, endDate);
        }
        cdp.show(fm, "DatePicker");
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Consumes every touch event on any view this is registered on as a touch listener.
        return true;
    }
}
