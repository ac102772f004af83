/*
 * Shows a fixed two-button menu in a RecyclerView and turns taps into navigation requests sent
 * through a shared callback. Position 0 is the alarm button and position 1 is the timer button.
 * Each bind sets the icon and the click listener for that position. The callback is read when a
 * tap happens, so it can be set with setAdaptCallback after the list is shown, and until then taps
 * do nothing.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.rendarix.dalvoice.R;
import app.api.AppUtils.DalvoiceCallback;

import app.binding.AlarmButtonLayout;

public final class AlarmMenuAdapter extends RecyclerView.Adapter<AlarmMenuAdapter.AlarmMenuViewHolder> {

    /**
     * Null until setAdaptCallback runs, and every click checks it before calling.
     */
    private DalvoiceCallback callback;

    @NonNull
    @Override
    public AlarmMenuViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        AlarmButtonLayout binding = AlarmButtonLayout.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AlarmMenuViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmMenuViewHolder holder, int position) {
        holder.setItem(position);
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows to match the two cases in setItem. A larger count would bind rows
        // whose icon is never set and whose listener does nothing.
        return 2;
    }

    public final void setAdaptCallback(DalvoiceCallback cb) { this.callback = cb; }

    public final class AlarmMenuViewHolder extends RecyclerView.ViewHolder {

        final private ImageView alarmButton;
        public AlarmMenuViewHolder( AlarmButtonLayout binding ) {
            super(binding.getRoot());
            alarmButton = binding.btnAlarm;
        }

        public ImageView getImageView() { return alarmButton; }

        public final void setItem( int pos ) {

            switch(pos) {
                case 0: {
                    alarmButton.setImageResource( R.drawable.alarm_ico_off );
                }
                break;
                case 1: {
                    alarmButton.setImageResource( R.drawable.timer_ico_off );
                }
                break;
            }
            // The listener captures pos, so a rebound holder replaces it with one for its new
            // position. The data argument sent with each type string is always null.
            itemView.setOnClickListener(view -> {
                switch(pos) {
                    case 0: {
                        // 알람 페이지 이동
                        if ( callback != null ) callback.dalvoiceCallBack( "callback_type_move_alarm", null);
                    }
                    break;

                    case 1: {
                        // 타이머 페이지 이동
                        if ( callback != null ) callback.dalvoiceCallBack( "callback_type_move_timer", null);
                    }
                    break;
                }
            });
        }

    }
}
