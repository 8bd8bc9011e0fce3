/*
 * Static helpers for an Android app: intent launchers (URL, email, dialer, store page), parsers
 * that return null on failure, lookups of a map entry by position, initials, a timed banner,
 * network and Base64 image helpers, YoYo animators, and a family of formatters. Each formatter
 * follows the same path: check whether the raw input contains the default locale's decimal
 * separator, strip grouping and decoration characters, parse with DecimalFormat, format with the
 * pattern that check selects, drop a trailing separator, and add any prefix or suffix. No state is
 * kept between calls; each method builds its own formatters.
 */
package com.fentelio.easypayslip.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.bouncing_entrances.BounceInUpAnimator;
import com.fentelio.easypayslip.R;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Map;

public class Utils {

    /**
     * Opens the URL with whatever app handles ACTION_VIEW. A null context is ignored, but if no
     * app resolves the intent, the ActivityNotFoundException from startActivity reaches the
     * caller.
     */
    public static void intentOpenUrl(Context context, String url) {
        if (context == null) return;

        Intent intentOpenUrl = new Intent(Intent.ACTION_VIEW);
        intentOpenUrl.setData(Uri.parse(url));
        context.startActivity(intentOpenUrl);
    }

    /**
     * Returns null instead of throwing, so callers must null-check. Integer.parseInt does not
     * trim, so " 7" or "7.0" gives null, and null input gives null through the caught
     * NumberFormatException.
     */
    public static Integer parseInt(String sText) {
        Integer result = null;
        try {
            result = Integer.parseInt(sText);
        } catch (Exception e) {
            Log.e("TAG", "---- error in Exception =" + e);
            result = null;
        }
        return result;
    }

    /**
     * Same contract as parseInt, but Float.parseFloat trims whitespace and accepts exponents, so "
     * 7" gives 7.0 and "1e3" gives 1000.0. The NullPointerException from null input is also
     * caught.
     */
    public static Float parseFloat(String sText) {
        Float result = null;
        try {
            result = Float.parseFloat(sText);
        } catch (Exception e) {
            Log.e("TAG", "---- error in Exception =" + e);
            result = null;
        }
        return result;
    }

    /**
     * Position follows the map's own iteration order, so it is stable only for ordered maps such
     * as LinkedHashMap or TreeMap. Index must be non-negative: the length check only guards the
     * upper bound.
     */
    public static Object getMapKeyByIndex(Map map, int index) {
        Object result = null;
        if (map != null) {
            Object[] keyArray = map.keySet().toArray();
            if (keyArray != null && keyArray.length > index) {
                result = keyArray[index];
            }
        }
        return result;
    }

    /**
     * Gets the key first and then looks it up, so a null key at that position is treated like a
     * missing one and yields null.
     */
    public static Object getMapValueByIndex(Map map, int index) {
        Object result = null;
        Object keyObject = getMapKeyByIndex(map, index);
        if (keyObject != null) {
            result = map.get(keyObject);
        }
        return result;
    }

    /**
     * Uses the system display metrics, not an activity's. The cast truncates: at density 2.75, 100
     * px gives 36.36, which becomes 36 dp.
     */
    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int dp = (int) (px / displayMetrics.density);
        return dp;
    }

    /**
     * Also truncates: 10 dp at density 2.75 gives 27.5, which becomes 27 px, so a round trip
     * through pxToDp may not return the start value.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * displayMetrics.density);
        return px;
    }

    /**
     * Shows a chooser titled openBy over apps that handle the mailto: URI. Context must be
     * non-null.
     */
    public static void sendEmail(Context context, String email, String subject, String body, String openBy) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(emailIntent, openBy));
    }

    /**
     * Spaces are removed so "555 0100" dials as "5550100". Null becomes an empty "tel:" number.
     */
    public static void dialPhoneNumber(Context context, String phoneNo) {
        if (phoneNo == null) {
            phoneNo = "";
        }
        phoneNo = phoneNo.replace(" ", "");
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNo));
        // Starts the dialer only if some app resolves the intent; otherwise the call does nothing
        // instead of throwing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Tries the store app's market: URI first and falls back to the web page when no app handles
     * it.
     */
    public static void goToMarket(Context context) {
        if (context == null) return;
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page off the back stack; NEW_DOCUMENT with MULTIPLE_TASK
        // opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Builds up to two upper-cased letters; userName must be non-null because trim() is called
     * first.
     */
    public static String getInitials(String userName) {
        userName = userName.trim();

        String initials = "";
        if (!TextUtils.isEmpty(userName)) {
            String firstLetter = String.valueOf(userName.charAt(0));
            // Splits on single spaces, so "alpha  beta" (two spaces) gives ["alpha", "", "beta"]
            // and the empty second part sends it to the next branch, giving "AL".
            String[] splitName = userName.split(" ");

            // Two words: first letter of each word, e.g. "alpha beta" gives "AB".
            if (splitName.length > 1 && splitName[1].length() > 0) {
                initials = firstLetter + splitName[1].charAt(0);
            } else if (splitName.length > 0 && splitName[0].length() > 1) {
                initials = firstLetter + splitName[0].charAt(1);
            } else {
                initials = firstLetter;
            }
            initials = initials.toUpperCase();
        }
        return initials;
    }

    /**
     * Fills the banner with green or the error color, fades it in over 250 ms, and after 2500 ms
     * fades it out and sets it GONE.
     */
    public static void showBannerMessage(boolean isError, TextView textView, String msg) {
        if (textView == null) return;
        textView.setText(msg);
        textView.setVisibility(View.VISIBLE);
        textView.setBackgroundColor(textView.getResources().getColor(isError ? R.color.colorError : R.color.color_green));

        YoYo.with(Techniques.FadeIn)
                .duration(250)
                .playOn(textView);

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            try {
                YoYo.with(Techniques.FadeOut)
                        .duration(250)
                        .onEnd(animator -> textView.setVisibility(View.GONE))
                        .playOn(textView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 2500);

    }

    /**
     * Keeps two decimals only when the input already had a separator: with a '.' separator and ','
     * grouping, "1234.5" gives "1,234.50" and "1234" gives "1,234". The "#" integer part drops a
     * leading zero, so "0.5" gives ".50". Input must be non-null, because contains() runs before
     * the empty check.
     */
    public static String formatNumber(String string) {
        // force 2 decimal places
        DecimalFormat df1 = new DecimalFormat("#,###.00");

        // force no decimal places
        DecimalFormat df2 = new DecimalFormat("#,###");

        // always show the decimal separator
        df1.setDecimalSeparatorAlwaysShown(true);

        // check if the input has a decimal separator
        boolean bHasDecimal = string.contains(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()));

        // Empty input and unparsable input both return "", so callers cannot tell them apart.
        if (!"".equals(string)) {
            try {
                // Grouping separators are removed before parsing. DecimalFormat.parse reads the
                // longest valid prefix, so "12abc" parses as 12, while text that does not start
                // with a number throws ParseException.
                Number amount = df1.parse(string.replaceAll("[" + df1.getDecimalFormatSymbols().getGroupingSeparator() + "]", ""));
                // bHasDecimal was taken from the raw input, so the pattern choice reflects what
                // the user typed, not the parsed value.
                string = bHasDecimal ? df1.format(amount) : df2.format(amount);

                // remove a trailing decimal separator
                int lastIndex = string.length() - 1;
                // Setting the separator to always show can leave text ending in a bare separator,
                // as in "1,235."; this cuts it off.
                if (string.substring(lastIndex).equals(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()))) {
                    string = string.substring(0, lastIndex);
                }

                return string;
            } catch (NumberFormatException | ParseException nfe) {
                nfe.printStackTrace();
                return "";
            }
        }

        return "";
    }

    /**
     * Formats with up to six decimals and drops trailing zeros, e.g. "1,234.500000" gives
     * "1,234.5". Values with more places are rounded with DecimalFormat's default HALF_EVEN mode.
     * On any failure the input is returned unchanged, not "".
     */
    public static String formatNumberRemoveZeroDecimal(String string) {
        // up to 6 decimal places, trailing zeros dropped
        DecimalFormat df = new DecimalFormat("#,###.######");

        String cleanString = string;
        try {
            cleanString = df.format(df.parse(string.replaceAll("[" + df.getDecimalFormatSymbols().getGroupingSeparator() + "]", "")));
        } catch (Exception ignored) {

        }

        return cleanString;
    }

    /**
     * Both patterns have no fraction, so decimals are rounded away with HALF_EVEN: "1234.56"
     * formats as "1,235." and then the trailing separator is removed, giving "1,235".
     */
    public static String formatNumberWithoutDecimal(String string) {
        // force no decimal places
        DecimalFormat df1 = new DecimalFormat("#,###");

        // force no decimal places
        DecimalFormat df2 = new DecimalFormat("#,###");

        // always show the decimal separator
        df1.setDecimalSeparatorAlwaysShown(true);

        // check if the input has a decimal separator
        boolean bHasDecimal = string.contains(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()));

        if (!"".equals(string)) {
            try {
                Number amount = df1.parse(string.replaceAll("[" + df1.getDecimalFormatSymbols().getGroupingSeparator() + "]", ""));
                string = bHasDecimal ? df1.format(amount) : df2.format(amount);

                // remove a trailing decimal separator
                int lastIndex = string.length() - 1;
                if (string.substring(lastIndex).equals(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()))) {
                    string = string.substring(0, lastIndex);
                }

                return string;
            } catch (NumberFormatException | ParseException nfe) {
                nfe.printStackTrace();
                return "";
            }
        }

        return "";
    }

    /**
     * Both patterns force two decimals with a leading zero, so "1234" gives "1,234.00" and "0.5"
     * gives "0.50", whichever pattern is chosen.
     */
    public static String formatNumberTwoDecimal(String string) {
        // force 2 decimal places
        DecimalFormat df1 = new DecimalFormat("#,##0.00");

        // force 2 decimal places
        DecimalFormat df2 = new DecimalFormat("#,##0.00");

        // always show the decimal separator
        df1.setDecimalSeparatorAlwaysShown(true);

        // check if the input has a decimal separator
        boolean bHasDecimal = string.contains(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()));

        if (!"".equals(string)) {
            try {
                Number amount = df1.parse(string.replaceAll("[" + df1.getDecimalFormatSymbols().getGroupingSeparator() + "]", ""));
                string = bHasDecimal ? df1.format(amount) : df2.format(amount);

                // remove a trailing decimal separator
                int lastIndex = string.length() - 1;
                if (string.substring(lastIndex).equals(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()))) {
                    string = string.substring(0, lastIndex);
                }

                return string;
            } catch (NumberFormatException | ParseException nfe) {
                nfe.printStackTrace();
                return "";
            }
        }

        return "";
    }

    /**
     * Forces four decimals with a leading zero: "2.5" gives "2.5000" and "3" gives "3.0000".
     */
    public static String formatNumberFourDecimal(String string) {
        // force 4 decimal places
        DecimalFormat df1 = new DecimalFormat("#,##0.0000");

        // force 4 decimal places
        DecimalFormat df2 = new DecimalFormat("#,##0.0000");

        // always show the decimal separator
        df1.setDecimalSeparatorAlwaysShown(true);

        // check if the input has a decimal separator
        boolean bHasDecimal = string.contains(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()));

        if (!"".equals(string)) {
            try {
                Number amount = df1.parse(string.replaceAll("[" + df1.getDecimalFormatSymbols().getGroupingSeparator() + "]", ""));
                string = bHasDecimal ? df1.format(amount) : df2.format(amount);

                // remove a trailing decimal separator
                int lastIndex = string.length() - 1;
                if (string.substring(lastIndex).equals(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()))) {
                    string = string.substring(0, lastIndex);
                }

                return string;
            } catch (NumberFormatException | ParseException nfe) {
                nfe.printStackTrace();
                return "";
            }
        }

        return "";
    }

    /**
     * Formats to four decimals and then trims up to two trailing zeros, so the result keeps two to
     * four decimals.
     */
    public static String formatNumberMin2Max4Decimal(String string) {
        // force 4 decimal places
        DecimalFormat df1 = new DecimalFormat("#,##0.0000");

        // force 4 decimal places
        DecimalFormat df2 = new DecimalFormat("#,##0.0000");

        // always show the decimal separator
        df1.setDecimalSeparatorAlwaysShown(true);

        // check if the input has a decimal separator
        boolean bHasDecimal = string.contains(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()));

        if (!"".equals(string)) {
            try {
                Number amount = df1.parse(string.replaceAll("[" + df1.getDecimalFormatSymbols().getGroupingSeparator() + "]", ""));
                string = bHasDecimal ? df1.format(amount) : df2.format(amount);

                // remove a trailing decimal separator
                int lastIndex = string.length() - 1;
                if (string.substring(lastIndex).equals(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()))) {
                    string = string.substring(0, lastIndex);
                }

                // Looks for the locale's decimal separator, which the four-decimal pattern always
                // produces.
                int decimalSeparatorIndex = string.indexOf(df1.getDecimalFormatSymbols().getDecimalSeparator());
                String decimalPart = string.substring(decimalSeparatorIndex);
                // For "1.2000" the fraction ".2000" ends in "00", giving "1.20". For "1.2340" only
                // one zero goes, giving "1.234". "1.2345" is left as it is.
                if (decimalPart.endsWith("00")) {
                    // Remove 2 last character
                    string = string.substring(0, string.length() - 2);
                } else if (decimalPart.endsWith("0")) {
                    // Remove 1 last character
                    string = string.substring(0, string.length() - 1);
                }

                return string;
            } catch (NumberFormatException | ParseException nfe) {
                nfe.printStackTrace();
                return "";
            }
        }

        return "";
    }

    /**
     * Same flow as formatNumber, but '$' and spaces are also stripped before parsing and "$ " is
     * added in front, so "$ 1,234.5" gives "$ 1,234.50" and a reformatted value can be passed back
     * in.
     */
    public static String formatMoney(String string) {
        // force 2 decimal places
        DecimalFormat df1 = new DecimalFormat("#,###.00");

        // force no decimal places
        DecimalFormat df2 = new DecimalFormat("#,###");

        // always show the decimal separator
        df1.setDecimalSeparatorAlwaysShown(true);

        // check if the input has a decimal separator
        boolean bHasDecimal = string.contains(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()));

        if (!"".equals(string)) {
            try {
                // The bracketed class removes each '$', space and grouping character wherever it
                // appears, not just a prefix.
                Number amount = df1.parse(string.replaceAll("[" + "$" + " " + df1.getDecimalFormatSymbols().getGroupingSeparator() + "]", ""));
                string = "$ ".concat(bHasDecimal ? df1.format(amount) : df2.format(amount));

                // remove a trailing decimal separator
                int lastIndex = string.length() - 1;
                if (string.substring(lastIndex).equals(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()))) {
                    string = string.substring(0, lastIndex);
                }

                return string;
            } catch (NumberFormatException | ParseException nfe) {
                nfe.printStackTrace();
                return "";
            }
        }

        return "";
    }

    /**
     * Two fixed decimals with a leading zero and a "$ " prefix: "0.5" gives "$ 0.50", while
     * formatMoney gives "$ .50".
     */
    public static String formatMoneyDecimal(String string) {
        // force 2 decimal places
        DecimalFormat df1 = new DecimalFormat("#,##0.00");

        // force 2 decimal places
        DecimalFormat df2 = new DecimalFormat("#,##0.00");

        // always show the decimal separator
        df1.setDecimalSeparatorAlwaysShown(true);

        // check if the input has a decimal separator
        boolean bHasDecimal = string.contains(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()));

        if (!"".equals(string)) {
            try {
                Number amount = df1.parse(string.replaceAll("[" + "$" + " " + df1.getDecimalFormatSymbols().getGroupingSeparator() + "]", ""));
                string = "$ ".concat(bHasDecimal ? df1.format(amount) : df2.format(amount));

                // remove a trailing decimal separator
                int lastIndex = string.length() - 1;
                if (string.substring(lastIndex).equals(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()))) {
                    string = string.substring(0, lastIndex);
                }

                return string;
            } catch (NumberFormatException | ParseException nfe) {
                nfe.printStackTrace();
                return "";
            }
        }

        return "";
    }

    /**
     * Behaves the same as formatMoneyDecimal: both patterns are "#,##0.00" and the same characters
     * are stripped.
     */
    public static String formatMoneyTwoDecimal(String string) {
        // force 2 decimal places
        DecimalFormat df1 = new DecimalFormat("#,##0.00");

        // force 2 decimal places
        DecimalFormat df2 = new DecimalFormat("#,##0.00");

        // always show the decimal separator
        df1.setDecimalSeparatorAlwaysShown(true);

        // check if the input has a decimal separator
        boolean bHasDecimal = string.contains(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()));

        if (!"".equals(string)) {
            try {
                Number amount = df1.parse(string.replaceAll("[" + "$" + " " + df1.getDecimalFormatSymbols().getGroupingSeparator() + "]", ""));
                string = "$ ".concat(bHasDecimal ? df1.format(amount) : df2.format(amount));

                // remove a trailing decimal separator
                int lastIndex = string.length() - 1;
                if (string.substring(lastIndex).equals(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()))) {
                    string = string.substring(0, lastIndex);
                }

                return string;
            } catch (NumberFormatException | ParseException nfe) {
                nfe.printStackTrace();
                return "";
            }
        }

        return "";
    }

    /**
     * Four fixed decimals with a "$ " prefix: "$ 12.5" gives "$ 12.5000".
     */
    public static String formatMoneyFourDecimal(String string) {
        // force 4 decimal places
        DecimalFormat df1 = new DecimalFormat("#,##0.0000");

        // force 4 decimal places
        DecimalFormat df2 = new DecimalFormat("#,##0.0000");

        // always show the decimal separator
        df1.setDecimalSeparatorAlwaysShown(true);

        // check if the input has a decimal separator
        boolean bHasDecimal = string.contains(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()));

        if (!"".equals(string)) {
            try {
                Number amount = df1.parse(string.replaceAll("[" + "$" + " " + df1.getDecimalFormatSymbols().getGroupingSeparator() + "]", ""));
                string = "$ ".concat(bHasDecimal ? df1.format(amount) : df2.format(amount));

                // remove a trailing decimal separator
                int lastIndex = string.length() - 1;
                if (string.substring(lastIndex).equals(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()))) {
                    string = string.substring(0, lastIndex);
                }

                return string;
            } catch (NumberFormatException | ParseException nfe) {
                nfe.printStackTrace();
                return "";
            }
        }

        return "";
    }

    /**
     * Unlike the other money formatters, the prefix is added only after trimming, so the separator
     * search and zero trimming work on the bare number.
     */
    public static String formatMoneyMin2Max4Decimal(String string) {
        // force 4 decimal places
        DecimalFormat df1 = new DecimalFormat("#,##0.0000");

        // force 4 decimal places
        DecimalFormat df2 = new DecimalFormat("#,##0.0000");

        // always show the decimal separator
        df1.setDecimalSeparatorAlwaysShown(true);

        // check if the input has a decimal separator
        boolean bHasDecimal = string.contains(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()));

        if (!"".equals(string)) {
            try {
                Number amount = df1.parse(string.replaceAll("[" + "$" + " " + df1.getDecimalFormatSymbols().getGroupingSeparator() + "]", ""));
                string = bHasDecimal ? df1.format(amount) : df2.format(amount);

                // remove a trailing decimal separator
                int lastIndex = string.length() - 1;
                if (string.substring(lastIndex).equals(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()))) {
                    string = string.substring(0, lastIndex);
                }

                // For "$ 3.1400" the bare text "3.1400" trims to "3.14" and the result is "$
                // 3.14". For "3" the four-decimal "3.0000" becomes "$ 3.00".
                int decimalSeparatorIndex = string.indexOf(df1.getDecimalFormatSymbols().getDecimalSeparator());
                String decimalPart = string.substring(decimalSeparatorIndex);
                if (decimalPart.endsWith("00")) {
                    // Remove 2 last character
                    string = string.substring(0, string.length() - 2);
                } else if (decimalPart.endsWith("0")) {
                    // Remove 1 last character
                    string = string.substring(0, string.length() - 1);
                }
                return "$ ".concat(string);
            } catch (NumberFormatException | ParseException nfe) {
                nfe.printStackTrace();
                return "";
            }
        }

        return "";
    }

    /**
     * Whole amounts only, rounded with HALF_EVEN: "$ 1,234.5" gives "$ 1,234" and "1235.5" gives
     * "$ 1,236".
     */
    public static String formatMoneyNoDecimal(String string) {
        // force no decimal places
        DecimalFormat df1 = new DecimalFormat("#,###");

        // force no decimal places
        DecimalFormat df2 = new DecimalFormat("#,###");

        // always show the decimal separator
        df1.setDecimalSeparatorAlwaysShown(true);

        // check if the input has a decimal separator
        boolean bHasDecimal = string.contains(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()));

        if (!"".equals(string)) {
            try {
                Number amount = df1.parse(string.replaceAll("[" + "$" + " " + df1.getDecimalFormatSymbols().getGroupingSeparator() + "]", ""));
                string = "$ ".concat(bHasDecimal ? df1.format(amount) : df2.format(amount));

                // remove a trailing decimal separator
                int lastIndex = string.length() - 1;
                if (string.substring(lastIndex).equals(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()))) {
                    string = string.substring(0, lastIndex);
                }

                return string;
            } catch (NumberFormatException | ParseException nfe) {
                nfe.printStackTrace();
                return "";
            }
        }

        return "";
    }

    /**
     * Like formatMoney, but strips '%' and spaces and puts "% " in front, so "12.5 %" gives "%
     * 12.50" and "12" gives "% 12".
     */
    public static String formatPercentage(String string) {
        // force 2 decimal places
        DecimalFormat df1 = new DecimalFormat("#,###.00");

        // force no decimal places
        DecimalFormat df2 = new DecimalFormat("#,###");

        // always show the decimal separator
        df1.setDecimalSeparatorAlwaysShown(true);

        // check if the input has a decimal separator
        boolean bHasDecimal = string.contains(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()));

        if (!"".equals(string)) {
            try {
                Number amount = df1.parse(string.replaceAll("[" + "%" + " " + df1.getDecimalFormatSymbols().getGroupingSeparator() + "]", ""));
                string = "% ".concat(bHasDecimal ? df1.format(amount) : df2.format(amount));

                // remove a trailing decimal separator
                int lastIndex = string.length() - 1;
                if (string.substring(lastIndex).equals(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()))) {
                    string = string.substring(0, lastIndex);
                }

                return string;
            } catch (NumberFormatException | ParseException nfe) {
                nfe.printStackTrace();
                return "";
            }
        }

        return "";
    }

    /**
     * Appends " hours" after formatting, so "1234.5" gives "1,234.50 hours". A value that already
     * ends in " hours" can be formatted again.
     */
    public static String formatHours(String string) {
        // force 2 decimal places
        DecimalFormat df1 = new DecimalFormat("#,###.00");

        // force no decimal places
        DecimalFormat df2 = new DecimalFormat("#,###");

        // always show the decimal separator
        df1.setDecimalSeparatorAlwaysShown(true);

        // check if the input has a decimal separator
        boolean bHasDecimal = string.contains(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()));

        if (!"".equals(string)) {
            try {
                // The bracket is a character class, so each grouping separator, space, 'h', 'o',
                // 'u', 'r' and 's' is removed anywhere in the input, not only the word "hours".
                Number amount = df1.parse(string.replaceAll("[" + df1.getDecimalFormatSymbols().getGroupingSeparator() + " hours]", ""));
                string = bHasDecimal ? df1.format(amount) : df2.format(amount);

                // remove a trailing decimal separator
                int lastIndex = string.length() - 1;
                if (string.substring(lastIndex).equals(String.valueOf(df1.getDecimalFormatSymbols().getDecimalSeparator()))) {
                    string = string.substring(0, lastIndex);
                }

                return string.concat(" hours");
            } catch (NumberFormatException | ParseException nfe) {
                nfe.printStackTrace();
                return "";
            }
        }

        return "";
    }

    /**
     * True only when the last character is '*'. Null and empty inputs give false.
     */
    public static boolean isHasStarChar(CharSequence hotelDifferenceFareStr) {
        if (hotelDifferenceFareStr != null && hotelDifferenceFareStr.length() > 0) {
            int lastIndex = hotelDifferenceFareStr.length() - 1;
            if (hotelDifferenceFareStr.toString().substring(lastIndex).equals("*")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes one trailing '*' only, so "12**" gives "12*". Null passes through, and a changed
     * value comes back as a String.
     */
    public static CharSequence removeStarCharFromEnd(CharSequence hotelDifferenceFareStr) {
        if (isHasStarChar(hotelDifferenceFareStr)) {
            hotelDifferenceFareStr = hotelDifferenceFareStr.toString().substring(0, hotelDifferenceFareStr.length() - 1);
        }
        return hotelDifferenceFareStr;
    }

    /**
     * Appends '*' without checking for an existing one, so repeated calls stack stars. Null stays
     * null.
     */
    public static CharSequence addStarChar(CharSequence hotelDifferenceFareStr) {
        if (hotelDifferenceFareStr != null) {
            hotelDifferenceFareStr = hotelDifferenceFareStr + "*";
        }
        return hotelDifferenceFareStr;
    }

    /**
     * Uses the older NetworkInfo API. Any exception, including a null activity, is reported as
     * offline.
     */
    public static class NetworkStatus {
        public static boolean isNetworkAvailable(Activity activity) {
            try {
                ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                return networkInfo != null && networkInfo.isConnected();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Converts between a Bitmap and a Base64 string. Images go out as PNG, which is lossless, so
     * the quality argument of 100 has no effect.
     */
    public static class ImageTransform {
        public static String transformToBase64(Bitmap bitmap) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // Base64.DEFAULT inserts line breaks into long output; transformToBitmap decodes with
            // the same flag, which accepts them.
            String imageString = Base64.encodeToString(byteArray, Base64.DEFAULT);
            return imageString;
        }

        public static Bitmap transformToBitmap(String imageString) {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException.
            byte[] decodedString = Base64.decode(imageString, Base64.DEFAULT);
            // BitmapFactory returns null when the bytes are not a decodable image, so callers must
            // check for null.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            return decodedByte;
        }
    }

    public static class Extends {
        /**
         * Used by YoYo: slides the view 300 px left of its current translationX, so each run moves
         * it further.
         */
        public static class MoveXAnimator extends BaseViewAnimator {
            @Override
            protected void prepare(View target) {
                getAnimatorAgent().playTogether(
                        ObjectAnimator.ofFloat(target, "translationX", target.getTranslationX(), target.getTranslationX() - 300)
                );
            }
        }

        /**
         * Shrinks the view from 110% back to its normal size on both axes at the same time.
         */
        public static class ScaleOutAnimator extends BaseViewAnimator {
            @Override
            protected void prepare(View target) {
                getAnimatorAgent().playTogether(
                        ObjectAnimator.ofFloat(target, "scaleY", 1.1f, 1f),
                        ObjectAnimator.ofFloat(target, "scaleX", 1.1f, 1f)
                );
            }
        }

        /**
         * Overrides the library's bounce-in with a single translationY path: from the view's
         * measured height below its place, past it to -15, back to 10 and then to 0. A view that
         * has not been measured starts at 0.
         */
        public static class BounceUpAnimator extends BounceInUpAnimator {
            @Override
            public void prepare(View target) {
                getAnimatorAgent().playTogether(
                        ObjectAnimator.ofFloat(target, "translationY", target.getMeasuredHeight(), -15, 10, 0)
                );
            }
        }
    }

    /**
     * Returns {width, height} in pixels. The swap keeps width >= height in landscape and width <=
     * height in portrait, e.g. 1080x2400 reported in landscape becomes 2400x1080. Other
     * orientation values are returned unchanged.
     */
    public static int[] getScreenSize(Activity activity) {
        int width = 0, height = 0;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

        // Swap so that the sizes match the current orientation
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (width > height) {
                int temp = 0;
                temp = height;
                height = width;
                width = temp;
            }
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (width < height) {
                int temp = 0;
                temp = height;
                height = width;
                width = temp;
            }
        }

        return new int[]{width, height};
    }
}
