/*
 * Checks an Employee's form sections through FormValidation, and despite its name is a plain
 * class, not an Android fragment. Each section method runs all of its checks and returns false if
 * any fail, passing a field name to each FormValidation call. employeeValidator runs the sections
 * in page order and returns the index of the first page that fails, or -2 when all pass. The
 * Context is used only by validatePayroll to read the pay_basis array.
 */
package com.fentelio.easypayslip.fragment;

import android.content.Context;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.util.FormValidation;

public class EmployeePagerFragment {
    private Employee employee;
    private Context context;

    public EmployeePagerFragment(Context mContext) {
        this.context = mContext;
    }

    public EmployeePagerFragment(Employee employee, Context mContext) {
        this.employee = employee;
        this.context = mContext;
    }

    public EmployeePagerFragment() {
    }

    /**
     * Stops at the first failing section. For example, valid details but a missing payroll status
     * returns 1, and entitlements, taxes and super are not checked.
     */
    public int employeeValidator() {
        if (!validateDetails()) {
            return 0;
        } else if (!validatePayroll()) {
            return 1;
        } else if (!validateEntitlement()) {
            return 2;
        } else if (!validateTaxes()) {
            return 3;
        } else if (!validateSuper()) {
            return 4;
        }

        return -2;
    }

    /**
     * There is no early return, so FormValidation receives every detail field even after one
     * fails.
     */
    boolean validateDetails() {
        boolean valid = true;


        boolean firstName = FormValidation.isNotEmpty("firstName", employee.detail.firstName);
        boolean lastName = FormValidation.isNotEmpty("lastName", employee.detail.lastName);
        if (!firstName) {
            valid = false;
        }
        if (!lastName) {
            valid = false;
        }
        if (!FormValidation.isNotEmpty("dob", employee.detail.dob)) {
            valid = false;
        }
        // The phone number is optional and only its format is checked; it must be non-null or
        // isEmpty throws.
        if (!employee.detail.phoneNumber.isEmpty()) {
            if (!FormValidation.isPhoneValid("phoneNumber", employee.detail.phoneNumber)) {
                valid = false;
            }
        }

        // isEmailValid runs only when isNotEmpty succeeds; the same pattern gates the post code
        // check.
        if (!FormValidation.isNotEmpty("email", employee.detail.email) ||
                !FormValidation.isEmailValid(employee.detail.email)) {
            valid = false;
        }


        if (employee.detail.address != null) {

            if (!FormValidation.isNotEmpty("address", employee.detail.address.addressLine1)) {
                valid = false;
            }

            if (!FormValidation.isNotEmpty("town", employee.detail.address.townCity)) {
                valid = false;
            }

            if (!FormValidation.isNotEmpty("postCode", employee.detail.address.postCode) ||
                    !FormValidation.isPostCodeValid("postCode", employee.detail.address.postCode)) {
                valid = false;
            }

            if (!FormValidation.isNotEmpty("state", employee.detail.address.state)) {
                valid = false;
            }
        } else {
            // an employee without an address is never valid
            valid = false;
        }

        return valid;
    }

    /**
     * payType is checked twice, under the keys "paymentBasis" and "payType".
     */
    boolean validatePayroll() {
        boolean valid = true;

        if (!FormValidation.isNotEmpty("category", employee.payroll.employmentCategory)) {
            valid = false;
        }
        if (!FormValidation.isNotEmpty("startDate", employee.payroll.employmentDate)) {
            valid = false;
        }
        if (!FormValidation.isNotEmpty("status", employee.payroll.status)) {
            valid = false;
        }

        if (!FormValidation.isNotEmpty("paymentBasis", employee.payroll.payType)) {
            valid = false;
        }
        if (!FormValidation.isNotEmpty("payFrequency", employee.payroll.payFrequency)) {
            valid = false;
        }
        if (!FormValidation.isNotEmpty("payType", employee.payroll.payType)) {
            valid = false;
        }

        // With no pay type, payPeriod and hourlyRate (in the else below) are both checked.
        if (employee.payroll.payType == null) {
            if (!FormValidation.isNumberZeroOrLarger("payPeriod", employee.payroll.payPeriod)) {
                valid = false;
            }
        }

        if (employee.payroll.payType != null) {
            // Index 0 of pay_basis requires an annual salary and index 1 an hourly rate; any other
            // value gets only the base checks. context must be non-null here.
            if (employee.payroll.payType.equals(context.getResources().getStringArray(R.array.pay_basis)[0])) {
                if (!FormValidation.isNumberZeroOrLarger("payPeriod", employee.payroll.payPeriod)) {
                    valid = false;
                }

                if (!FormValidation.isNotEmpty("annualSalary", employee.payroll.annualSalary)) {
                    valid = false;
                }
            }


            if (employee.payroll.payType.equals(context.getResources().getStringArray(R.array.pay_basis)[1])) {
                if (!FormValidation.isNumberZeroOrLarger("payPeriod", employee.payroll.payPeriod)) {
                    valid = false;
                }

                if (!FormValidation.isNumberZeroOrLarger("KEY_HOURLY_RATE", employee.payroll.hourlyRate)) {
                    valid = false;
                }
            }
        } else {
            if (!FormValidation.isNumberZeroOrLarger("KEY_HOURLY_RATE", employee.payroll.hourlyRate)) {
                valid = false;
            }
        }


        return valid;
    }

    /**
     * The annual leave result assigns valid outright, so it has to come first; the later checks
     * can only lower it. For example, annual leave off with personal leave on and a null
     * carry-over gives false. Amounts whose switch is off are never checked.
     */
    boolean validateEntitlement() {
        boolean valid = true;


        if (!employee.entitlement.isAnnualLeavePay || FormValidation.isNumber("annualLeavePay", employee.entitlement.annualLeavePay)) {
            valid = true;

        } else {
            valid = false;
        }
        if (employee.entitlement.isPersonalLeavePay) {
            if (!FormValidation.isNumber("personalLeavePayCarrieOver", employee.entitlement.personalLeavePayCarrieOver)) {
                valid = false;
            }
        }


        if (employee.entitlement.isLongServiceLeave) {
            if (!FormValidation.isNumber("longServiceLeaveCarrieOver", employee.entitlement.longServiceLeaveCarrieOver)) {
                valid = false;
            }
        }

        return valid;
    }

    /**
     * Valid only if FormValidation.isTFN accepts the stored tax file number.
     */
    boolean validateTaxes() {
        boolean valid = true;
        if (!FormValidation.isTFN("tfn", employee.taxe.tfn)) {
            valid = false;
        }

        return valid;
    }

    /**
     * Only the super rate is required here; nothing else in the superannuation section is checked.
     */
    boolean validateSuper() {
        boolean valid = true;
        if (!FormValidation.isNotEmpty("rate", employee.superannuation.superRate)) {
            valid = false;

        }


        return valid;
    }
}
