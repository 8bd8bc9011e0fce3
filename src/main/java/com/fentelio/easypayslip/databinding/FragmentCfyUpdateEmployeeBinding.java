/*
 * Typed holder for the fragment_cfy_update_employee layout, whose root is a ScrollView over two
 * TextView labels, two RecyclerView lists and four ZCalculationLayout children. inflate creates
 * the tree from the layout resource, optionally attaches it to a parent, and passes it to bind.
 * bind resolves all eight children by ID in alphabetical field order, throws a
 * NullPointerException naming the first absent one, and only then invokes the private constructor.
 * Because each field is final and set once, the binding holds exactly the views found at bind
 * time.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.ZCalculationLayout;

/**
 * getRoot returns the ScrollView itself, so a caller that adds the root to a container places the
 * whole scrollable tree at once.
 */
public final class FragmentCfyUpdateEmployeeBinding implements ViewBinding {
    private final ScrollView rootView;
    public final TextView fragmentCfyUpdateEmpAllowancesHeaderTextView;

    public final RecyclerView fragmentCfyUpdateEmpAllowancesRecyclerView;

    public final RecyclerView fragmentCfyUpdateEmpDeductionsRecyclerView;

    public final ZCalculationLayout fragmentCfyUpdateEmpGrossWagesCalculationLayout;

    public final TextView fragmentCfyUpdateEmpNameTextView;

    public final ZCalculationLayout fragmentCfyUpdateEmpSalarySacrificeCalculationLayout;

    public final ZCalculationLayout fragmentCfyUpdateEmpSuperGuaranteeCalculationLayout;

    public final ZCalculationLayout fragmentCfyUpdateEmpTaxesCalculationLayout;
/**
 * Parameters match the fields one to one; swapping two of the same type, such as the two
 * RecyclerView arguments, would still compile but bind the wrong views.
 */
private FragmentCfyUpdateEmployeeBinding(final ScrollView rootView, final TextView fragmentCfyUpdateEmpAllowancesHeaderTextView, final RecyclerView fragmentCfyUpdateEmpAllowancesRecyclerView, final RecyclerView fragmentCfyUpdateEmpDeductionsRecyclerView, final ZCalculationLayout fragmentCfyUpdateEmpGrossWagesCalculationLayout, final TextView fragmentCfyUpdateEmpNameTextView, final ZCalculationLayout fragmentCfyUpdateEmpSalarySacrificeCalculationLayout, final ZCalculationLayout fragmentCfyUpdateEmpSuperGuaranteeCalculationLayout, final ZCalculationLayout fragmentCfyUpdateEmpTaxesCalculationLayout) {
        this.rootView = rootView;
        this.fragmentCfyUpdateEmpAllowancesHeaderTextView = fragmentCfyUpdateEmpAllowancesHeaderTextView;
        this.fragmentCfyUpdateEmpAllowancesRecyclerView = fragmentCfyUpdateEmpAllowancesRecyclerView;
        this.fragmentCfyUpdateEmpDeductionsRecyclerView = fragmentCfyUpdateEmpDeductionsRecyclerView;
        this.fragmentCfyUpdateEmpGrossWagesCalculationLayout = fragmentCfyUpdateEmpGrossWagesCalculationLayout;
        this.fragmentCfyUpdateEmpNameTextView = fragmentCfyUpdateEmpNameTextView;
        this.fragmentCfyUpdateEmpSalarySacrificeCalculationLayout = fragmentCfyUpdateEmpSalarySacrificeCalculationLayout;
        this.fragmentCfyUpdateEmpSuperGuaranteeCalculationLayout = fragmentCfyUpdateEmpSuperGuaranteeCalculationLayout;
        this.fragmentCfyUpdateEmpTaxesCalculationLayout = fragmentCfyUpdateEmpTaxesCalculationLayout;
        }
@Override
    public ScrollView getRoot() {
        return this.rootView;
        }
/**
 * Shortcut for inflate with a null parent and attachToParent false, which leaves adding the root
 * to the caller.
 */
public static FragmentCfyUpdateEmployeeBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
        }
/**
 * The inflater is never asked to attach, so attaching happens only through the explicit addView,
 * which needs a non-null parent.
 */
public static FragmentCfyUpdateEmployeeBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_cfy_update_employee, parent, false);
        if (attachToParent) {
                parent.addView(root);
                }
        return bind(root);
        }
/**
 * rootView is searched recursively, so the children may sit anywhere under the ScrollView; each is
 * required regardless of visibility, since findViewById also returns hidden views.
 */
public static FragmentCfyUpdateEmployeeBinding bind(final View rootView) {
        // The error text uses the camel-case field name, not the resource ID, so
        // fragment_cfy_update_emp_allowancesHeaderTextView surfaces as
        // fragmentCfyUpdateEmpAllowancesHeaderTextView.
        final TextView fragmentCfyUpdateEmpAllowancesHeaderTextView = rootView.findViewById(R.id.fragment_cfy_update_emp_allowancesHeaderTextView);
if (fragmentCfyUpdateEmpAllowancesHeaderTextView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("fragmentCfyUpdateEmpAllowancesHeaderTextView"));
                }

final RecyclerView fragmentCfyUpdateEmpAllowancesRecyclerView = rootView.findViewById(R.id.fragment_cfy_update_emp_allowancesRecyclerView);
if (fragmentCfyUpdateEmpAllowancesRecyclerView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("fragmentCfyUpdateEmpAllowancesRecyclerView"));
                }

final RecyclerView fragmentCfyUpdateEmpDeductionsRecyclerView = rootView.findViewById(R.id.fragment_cfy_update_emp_deductionsRecyclerView);
if (fragmentCfyUpdateEmpDeductionsRecyclerView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("fragmentCfyUpdateEmpDeductionsRecyclerView"));
                }

// As with the other three ZCalculationLayout lookups, the view must be that class or a subclass;
// otherwise the implicit cast throws ClassCastException before the null check runs.
final ZCalculationLayout fragmentCfyUpdateEmpGrossWagesCalculationLayout = rootView.findViewById(R.id.fragment_cfy_update_emp_grossWagesCalculationLayout);
if (fragmentCfyUpdateEmpGrossWagesCalculationLayout == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("fragmentCfyUpdateEmpGrossWagesCalculationLayout"));
                }

final TextView fragmentCfyUpdateEmpNameTextView = rootView.findViewById(R.id.fragment_cfy_update_emp_nameTextView);
if (fragmentCfyUpdateEmpNameTextView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("fragmentCfyUpdateEmpNameTextView"));
                }

final ZCalculationLayout fragmentCfyUpdateEmpSalarySacrificeCalculationLayout = rootView.findViewById(R.id.fragment_cfy_update_emp_salarySacrificeCalculationLayout);
if (fragmentCfyUpdateEmpSalarySacrificeCalculationLayout == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("fragmentCfyUpdateEmpSalarySacrificeCalculationLayout"));
                }

final ZCalculationLayout fragmentCfyUpdateEmpSuperGuaranteeCalculationLayout = rootView.findViewById(R.id.fragment_cfy_update_emp_superGuaranteeCalculationLayout);
if (fragmentCfyUpdateEmpSuperGuaranteeCalculationLayout == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("fragmentCfyUpdateEmpSuperGuaranteeCalculationLayout"));
                }

// The taxes lookup is last, so when it alone is missing, the seven earlier views have already been
// resolved and are discarded along with the exception.
final ZCalculationLayout fragmentCfyUpdateEmpTaxesCalculationLayout = rootView.findViewById(R.id.fragment_cfy_update_emp_taxesCalculationLayout);
if (fragmentCfyUpdateEmpTaxesCalculationLayout == null) {
                throw new NullPointerException("Missing required view with ID: ".concat("fragmentCfyUpdateEmpTaxesCalculationLayout"));
                }

// Runs only after all eight checks pass; the cast makes a root that is not a ScrollView fail with
// ClassCastException even when every child was found.
return new FragmentCfyUpdateEmployeeBinding((ScrollView) rootView, fragmentCfyUpdateEmpAllowancesHeaderTextView, fragmentCfyUpdateEmpAllowancesRecyclerView, fragmentCfyUpdateEmpDeductionsRecyclerView, fragmentCfyUpdateEmpGrossWagesCalculationLayout, fragmentCfyUpdateEmpNameTextView, fragmentCfyUpdateEmpSalarySacrificeCalculationLayout, fragmentCfyUpdateEmpSuperGuaranteeCalculationLayout, fragmentCfyUpdateEmpTaxesCalculationLayout);
        }
        }
