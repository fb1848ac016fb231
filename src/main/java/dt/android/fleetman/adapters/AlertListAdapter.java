/*
 * Feeds a RecyclerView of alert types, with one grid row per Alerts entry showing its type name,
 * its count and an icon loaded from attachmentPath plus the entry's image name. onCreateViewHolder
 * inflates the row, and its ViewHolder binds the views through ButterKnife. onBindViewHolder fills
 * those views and installs a click handler that passes the entry to the listener set through
 * setOnItemClickListener. The list reference is kept as given, so getItemCount follows its current
 * size.
 */
package dt.android.fleetman.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import dt.android.fleetman.R;
import dt.android.fleetman.interfaces.ActionPicker;
import dt.android.fleetman.model.Alerts;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.List;

public class AlertListAdapter extends RecyclerView.Adapter<AlertListAdapter.ViewHolder>
{
    private final Context context;
    /**
     * Joined directly to each entry's LargeImageClassName, so it must carry any separator itself;
     * for example, "icons/" plus "truck.png" loads "icons/truck.png".
     */
    private final String attachmentPath;
    private List<Alerts> alertsArrayList;
    /**
     * Optional; stays null until setOnItemClickListener is called, and taps are ignored while it
     * is null.
     */
    private ActionPicker listener;

    public AlertListAdapter(List<Alerts> alertsArrayList, String attachmentPath, Context context)
    {
        this.context = context;
        this.alertsArrayList = alertsArrayList;
        this.attachmentPath = attachmentPath;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_row_alert, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder,final int position)
    {
        holder.txtItemName.setText(alertsArrayList.get(position).AlertTypeName);
        // The count is turned into text first, because passing an int straight to setText is read
        // as a string resource id.
        holder.txtItemCount.setText(String.valueOf(alertsArrayList.get(position).AlertCount));

        try
        {
            // A load starts only when the entry names an image; otherwise the ImageView is left
            // untouched by this bind.
            if (!Validate.isEmpty(alertsArrayList.get(position).LargeImageClassName))
            {
                // The same placeholder drawable is shown while loading and when the load fails.
                Picasso.get().load(attachmentPath + alertsArrayList.get(position).LargeImageClassName)
                        .placeholder(AppCompatResources.getDrawable(getContext(), R.drawable.placeholder_dashboard))
                        .error(AppCompatResources.getDrawable(getContext(), R.drawable.placeholder_dashboard))
                        .into(holder.imgDashboardItemIcon);
            }

        }
        catch (Exception ex)
        {
            // Any exception raised while starting the load becomes an error toast instead of
            // ending the bind.
            ToastUtils.showError(ex.getMessage(), getContext());
        }

        // The handler captures the position passed to this bind and looks the entry up again when
        // the row is tapped.
        holder.row.setOnClickListener((View.OnClickListener) view -> {

            if (listener != null)
            {
                listener.onPicked(alertsArrayList.get(position));
            }
        });
    }


    public void setOnItemClickListener(ActionPicker listener)
    {
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return alertsArrayList.size();
    }

    private Context getContext()
    {
        return context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.txtItemName)
        TypeFacedTextView txtItemName;

        @BindView(R.id.txtItemCount)
        TypeFacedTextView txtItemCount;

        @BindView(R.id.imgDashboardItemIcon)
        ImageView imgDashboardItemIcon;

        /**
         * Whole row view, used as the click target.
         */
        View row;

        ViewHolder(View view)
        {
            super(view);
            row = view;
            ButterKnife.bind(this, view);
        }
    }
}
