/*
 * Shows employees grouped under titled sections in one RecyclerView with two view types: active
 * first, then inactive, then unfinished. Each new list passes through getSortedAndFilteredItems.
 * That method sorts the employees, splits them into three section lists held in fields, prepends a
 * title row to each non-empty section and joins the sections. Employee rows sit in a SwipeLayout
 * that pulls out a button for changing the employee's state. Taps on the row content and on that
 * button go to the OnAction listener. Labels and drawables depend on the Context and strings
 * captured in onCreateViewHolder.
 */
package com.fentelio.easypayslip.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.util.CustomImageLoader;
import com.fentelio.easypayslip.util.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class EmployeeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * These are rebuilt on every sort. Each holds its section's employees, plus a leading title
     * row when it is non-empty.
     */
    ArrayList<Employee> activeEmployees;
    ArrayList<Employee> inactiveEmployees;
    ArrayList<Employee> unfinishedEmployees;
    private Context context;
    private ArrayList<Employee> items;
    /**
     * Button labels, read from resources when an employee row holder is created. They keep their
     * initial values until then.
     */
    private String active = "";
    private String inactive = "";
    /**
     * View types returned by getItemViewType; category rows are the section titles.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_CATEGORY = 0;

    /**
     * Receives edit and state-change taps. It may be null, in which case taps do nothing.
     */
    public OnAction listener = null;

    public EmployeeListAdapter(final ArrayList<Employee> items) {
        this.items = getSortedAndFilteredItems(items);
    }

    /**
     * Replaces the data with a freshly sorted and grouped list and redraws every row. The previous
     * list is not kept.
     */
    public void setItems(final ArrayList<Employee> items) {
        this.items = getSortedAndFilteredItems(items);
        notifyDataSetChanged();
    }

    public int getActiveEmployeesCount() {
        // Subtracts the title row. For example, three active employees make a section of four
        // rows, and this returns 3.
        return (activeEmployees == null || activeEmployees.size() == 0) ? 0 : activeEmployees.size() - 1;
    }

    private ArrayList<Employee> getSortedAndFilteredItems(ArrayList<Employee> originItems) {
        ArrayList<Employee> filteredItems = new ArrayList<>();
        ArrayList<Employee> employeesAll = new ArrayList<>();
        ArrayList<Employee> employeesNoDetailed = new ArrayList<>();
        activeEmployees = new ArrayList<>();
        inactiveEmployees = new ArrayList<>();
        unfinishedEmployees = new ArrayList<>();
        // Section titles come from the application context, so this works before any view exists.
        Context context = Application.instance.getApplicationContext();
        try {
            //Filter List to put this at different Types
            for (Employee employee : originItems) {
                if (employee.detail != null) {
                    employeesAll.add(employee);
                } else {
                    employeesNoDetailed.add(employee);
                }
            }
            //Firsts Sorters depends on requirements
            Collections.sort(employeesAll, (left, right) -> left.detail.firstName == null ? (right.detail.firstName == null ? 0 : 1) : (right.detail.firstName == null ? -1 : left.detail.firstName.compareTo(right.detail.firstName)));
            Collections.sort(employeesAll, (left, right) -> (left != null && left.temporal ? 1 : 0) - (right != null && right.temporal ? 1 : 0));
            // Multiplying by -1 reverses Boolean.compare so that true, meaning active, comes
            // first. A null active counts as inactive.
            Collections.sort(employeesAll, (left, right) -> Boolean.compare(Boolean.TRUE.equals(left.active), Boolean.TRUE.equals(right.active)) * (-1));
            //Final filter employees
            for (Employee employee : employeesAll) {
                // A temporal employee goes to unfinished whatever its active flag is. Of the rest,
                // only an active flag of true puts an employee in the active section.
                if (employee.temporal) {
                    unfinishedEmployees.add(employee);
                } else if (!Boolean.TRUE.equals(employee.active)) {
                    inactiveEmployees.add(employee);
                } else {
                    activeEmployees.add(employee);
                }
            }
            unfinishedEmployees.addAll(employeesNoDetailed);
            // Each title row is inserted at index 0 only when its section has employees, so empty
            // sections get no header.
            if (unfinishedEmployees.size() > 0) {
                unfinishedEmployees.add(0, new Employee(context.getResources().getString(R.string.unfinished_employees)));
            }
            if (inactiveEmployees.size() > 0) {
                inactiveEmployees.add(0, new Employee(context.getResources().getString(R.string.inactive_employees)));
            }
            if (activeEmployees.size() > 0) {
                activeEmployees.add(0, new Employee(context.getResources().getString(R.string.active_employees)));
            }
            // Example of the final order: two active employees, one inactive and none unfinished
            // give the Active title, the two employees, the Inactive title, then the one employee.
            filteredItems.addAll(activeEmployees);
            filteredItems.addAll(inactiveEmployees);
            filteredItems.addAll(unfinishedEmployees);
        } catch (Exception e) {
            Log.e("ERROR", "---- getSortedAndFilteredItems  error in Exception =" + e);
        }
        return filteredItems;
    }


    @Override
    public int getItemViewType(int position) {
        // A null id marks a row as a section title; every other row uses the employee layout.
        if (items.get(position).id == null) {
            return TYPE_CATEGORY;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is kept for the background drawables in onBindViewHolder, which skips them
        // while it is null.
        this.context = parent.getContext();
        if (viewType == TYPE_CATEGORY) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_category, parent, false);
            return new CategoryViewHolder(itemView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee, parent, false);
            // Both labels are loaded here so the state button can show them at bind time.
            active = parent.getContext().getString(R.string.reactivate);
            inactive = parent.getContext().getString(R.string.inactivate);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmployeeListAdapter.ItemViewHolder) {
            Employee employee = items.get(position);
            final ItemViewHolder vh = (ItemViewHolder) holder;
            vh.imageLogo.setImageBitmap(null);
            vh.textInitials.setVisibility(View.GONE);

            if (employee.detail != null) {
                vh.textName.setText(employee.detail.getFullName());
            } else {
                vh.textName.setText("");
            }

            // The job title is shown only when present and non-empty. Otherwise it is blanked so a
            // recycled row does not keep the previous text.
            if (employee.payroll != null && (employee.payroll.jobTitle != null && !employee.payroll.jobTitle.isEmpty())) {
                vh.textDetail.setText(employee.payroll.jobTitle);
            } else {
                vh.textDetail.setText("");
            }

            boolean isImage = employee.detail != null && employee.detail.imageUrl != null && !"".equals(employee.detail.imageUrl);
            if (isImage) {
                CustomImageLoader.displayImage(employee.detail.imageUrl, vh.imageLogo, CustomImageLoader.getDisplayOptionsRounded(200));
            } else {
                // Initials come from the name already placed in textName, which is blank when
                // detail is missing.
                String name = vh.textName.getText().toString();
                vh.textInitials.setText(Utils.getInitials(name));
                vh.textInitials.setVisibility(View.VISIBLE);
            }
            View contentEmployee = vh.swipeLayout.findViewById(R.id.contentEmployee);
            contentEmployee.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEdit(employee);
                }
            });
            View buttonSwipe = vh.swipeLayout.findViewById(R.id.buttonSwipe);
            TextView buttonState = vh.swipeLayout.findViewById(R.id.button_state);
            // Temporal employees get neither the swipe button nor the state button.
            buttonSwipe.setVisibility((employee.temporal) ? View.GONE : View.VISIBLE);
            buttonState.setVisibility((employee.temporal) ? View.GONE : View.VISIBLE);
            // An active employee is offered the inactivate label and the inactivate drawable. A
            // null or false active gets the reactivate label and the activate drawable.
            buttonState.setText((employee.active != null && employee.active) ? this.inactive : this.active);

            if (context != null) {
                buttonState.setBackground((employee.active == null || !employee.active) ? context.getDrawable(R.drawable.bt_employee_activate) : context.getDrawable(R.drawable.bt_employee_inactivate));
            }

            buttonState.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onChangeState(employee);
                }
            });

            vh.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            vh.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, buttonSwipe);

            // A single-element array lets the anonymous listeners share and change the open flag
            // for this bind.
            final Boolean[] isOpen = {false};
            // Listeners from an earlier bind are removed first, so a recycled holder does not pile
            // up listeners tied to another employee.
            if (vh.swipeListener != null) {
                vh.swipeLayout.removeSwipeListener(vh.swipeListener);
            }
            vh.swipeListener = new SimpleSwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    isOpen[0] = true;
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                    isOpen[0] = false;
                }
            };
            vh.swipeLayout.addSwipeListener(vh.swipeListener);

            if (vh.globalLayoutListener != null) {
                vh.swipeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(vh.globalLayoutListener);
            }
            // After each layout pass, a row whose swipe had started opening is opened again
            // without animation, so it stays open when the list lays out again.
            vh.globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isOpen[0]) {
                        vh.swipeLayout.open(false);
                    }
                }
            };

            vh.swipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(vh.globalLayoutListener);

        } else if (holder instanceof CategoryViewHolder) {
            Employee item = items.get(position);
            CategoryViewHolder vh = (CategoryViewHolder) holder;
            vh.textTitle.setText(item.title);
            vh.separator.setVisibility((item.title.contains("Active")) ? View.GONE : View.VISIBLE);
        }
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView textTitle;
        View separator;

        CategoryViewHolder(View itemView) {
            super(itemView);
            this.textTitle = itemView.findViewById(R.id.textTitle);
            this.separator = itemView.findViewById(R.id.separator);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textInitials;
        TextView textName;
        TextView textDetail;
        ImageView imageLogo;
        View contentEmployee;
        SwipeLayout swipeLayout;
        SimpleSwipeListener swipeListener;
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

        ItemViewHolder(View itemView) {
            super(itemView);
            // The row's root view is the SwipeLayout itself, so the cast fails if the item
            // layout's root is anything else.
            this.swipeLayout = (SwipeLayout) itemView;

            this.textInitials = itemView.findViewById(R.id.textInitials);
            this.textName = itemView.findViewById(R.id.textName);
            this.textDetail = itemView.findViewById(R.id.textDetail);
            this.imageLogo = itemView.findViewById(R.id.imageLogo);
            this.contentEmployee = itemView.findViewById(R.id.contentEmployee);
        }
    }

    public void setOnAction(OnAction action) {
        this.listener = action;
    }

    public interface OnAction {
        void onEdit(Employee data);

        void onChangeState(Employee data);
    }

    private class InactiveViewHolder extends RecyclerView.ViewHolder {

        InactiveViewHolder(View itemView) {
            super(itemView);
        }
    }
}
