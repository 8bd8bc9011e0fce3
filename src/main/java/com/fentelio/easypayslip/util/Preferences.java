/*
 * Keeps the app's small persistent state in one private SharedPreferences file: the onboarding
 * token, the auth and init flags, the employer record with its id, per-view tutorial flags and a
 * first-open flag. One Editor is shared by every setter, and each write is applied asynchronously.
 * The onboarding token must be stored before setOnboardEmployer runs, because that call moves the
 * token into the employer's device and then clears it.
 */
package com.fentelio.easypayslip.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.UserDevice;

import javax.annotation.Nullable;

public class Preferences {

    private SharedPreferences sharedPreferences;
    /**
     * Created once in the constructor and reused by all setters, so each setter only adds its own
     * key before calling apply().
     */
    private SharedPreferences.Editor editor;
    private Context context;

    public Preferences(Context context) {
        this.context = context;
        // The file name is the package name followed by ".preferences", so it is separate from the
        // default preferences file.
        this.sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".preferences", Context.MODE_PRIVATE);
        editor = this.sharedPreferences.edit();
    }

    //ONBOARD values
    public void setOnboardToken(String value) {
        editor.putString("onboardToken", value).apply();
    }

    public void setOnboardEmployer(Employer employer) {
        // The token is read here, before the next line clears it; swapping the two lines would
        // give the device a null token. The employer's login must be non-null.
        employer.login.device = new UserDevice(getOnboardToken()); //set device id
        // Putting null for a key removes it, so getOnboardToken returns null afterwards.
        setOnboardToken(null); //clear onboard token key
        setEmployerData(employer); //set employer
    }

    public String getOnboardToken() {
        return sharedPreferences.getString("onboardToken", null);
    }



    //IsAuth key

    public void setAuth(boolean isAuth) {
        editor.putBoolean("isAuth", isAuth);
        editor.apply();
    }

    public boolean isAuth() {
        return sharedPreferences.getBoolean("isAuth", false);
    }

    //Init values
    public void setInitSession(Boolean initSession) {
        editor.putBoolean("initSession", initSession);
        editor.apply();
    }

    public boolean getInitSession () {
        return sharedPreferences.getBoolean("initSession", false);
    }

    public void setInitPayroll(Boolean initPayroll) {
        editor.putBoolean("initPayroll", initPayroll);
        editor.apply();
    }

    public boolean getInitPayroll () {
        return sharedPreferences.getBoolean("initPayroll", false);
    }

    public void setInitReport(Boolean initReport) {
        editor.putBoolean("initReport", initReport);
        editor.apply();
    }

    public boolean getInitReport () {
        return sharedPreferences.getBoolean("initReport", false);
    }

    //employer

    public void setEmployerData(Employer authResponse) {
        // A null employer clears both the employer key and, through setEmployerId, the employerId
        // key. Otherwise the employer is stored as its toString text and read back through
        // Employer.fromJson.
        editor.putString("employer", authResponse != null ? authResponse.toString() : null);
        editor.apply();

        setEmployerId(authResponse);

    }

    public Employer getEmployer () {
        return Employer.fromJson(sharedPreferences.getString("employer", ""));
    }

    private void setEmployerId(Employer value) {
        editor.putString("employerId", value != null ? value.employerId : null);
        editor.apply();
    }

    @Nullable public String getEmployerId () {
        return sharedPreferences.getString("employerId", null);
    }

    //tutorial
    public void setTutorial(String view, boolean value) {
        // Each view gets its own key; for example, view "home" uses "tutorial-home", which reads
        // as false until it is set.
        editor.putBoolean("tutorial-" + view, value);
        editor.apply();
    }

    public boolean getTutorial(String view) {
        return sharedPreferences.getBoolean("tutorial-" + view, false);
    }

    public boolean getFirstApp() {
        // The getter and setter must use exactly the same key string; changing only one makes the
        // flag read as false again.
        return sharedPreferences.getBoolean("firtOpenApp", false);
    }

    public void setFirstApp(Boolean value) {
        editor.putBoolean("firtOpenApp", value);
        editor.apply();
    }



}
