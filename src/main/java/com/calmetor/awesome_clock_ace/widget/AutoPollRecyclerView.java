/*
 * A RecyclerView that scrolls itself 2 px horizontally every 16 ms while auto-polling is enabled.
 * Polling starts 2 s after the view is attached. It pauses when a touch goes down, resumes 16 ms
 * after the touch ends, and stops on detach. The polling flag guards against posting the task
 * twice. PollRunnable checks both flags on every tick, then posts itself again. It holds the view
 * only weakly.
 */
package com.calmetor.awesome_clock_ace.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView
{
    /**
     * setAutoPollingEnable only sets this flag. Enabling it after attach starts nothing until the
     * next touch ends or the view is attached again.
     */
    public boolean autoPollEnabled;
    public final PollRunnable pollTask = new PollRunnable(this);

    public boolean polling;

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public final void stopPolling()
    {
        if (!autoPollEnabled)
        {
            return;
        }
        // Clearing the flag also ends a tick that has already started, because run() checks it
        // before posting again.
        if (polling)
        {
            polling = false;
            removeCallbacks(pollTask);
        }

    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (autoPollEnabled && !polling)
        {
            if (polling)
            {
                stopPolling();
            }
            polling = true;
            // The first scroll waits 2000 ms after attach.
            postDelayed(pollTask, 2000);
        }
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (autoPollEnabled && polling)
        {
            stopPolling();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction();
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
            {
                // A finger down stops polling so the user can drag the list freely.
                if (autoPollEnabled)
                {
                    if (polling)
                    {
                        stopPolling();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            {
                // Lifting, cancelling or touching outside resumes polling after 16 ms. This
                // happens only if polling was stopped, so the task is never queued twice.
                if (autoPollEnabled && !polling)
                {
                    if (polling)
                    {
                        stopPolling();
                    }
                    polling = true;
                    postDelayed(pollTask, 16);
                }
                break;
            }
        }
        // Every event still goes to RecyclerView, so normal dragging and flinging keep working.
        return super.onTouchEvent(event);
    }

    public void setAutoPollingEnable(boolean enable)
    {
        autoPollEnabled = enable;
    }

    public static final class PollRunnable implements Runnable
    {
        public final WeakReference<AutoPollRecyclerView> viewRef;

        public PollRunnable(AutoPollRecyclerView recyclerView)
        {
            viewRef = new WeakReference<>(recyclerView);
        }

        @Override
        public final void run()
        {
            AutoPollRecyclerView recyclerView = viewRef.get();
            if (recyclerView != null && recyclerView.autoPollEnabled && recyclerView.polling)
            {
                // At 2 px every 16 ms the content moves about 125 px per second.
                recyclerView.scrollBy(2, 0);
                recyclerView.postDelayed(recyclerView.pollTask, 16);
            }
        }
    }

}
