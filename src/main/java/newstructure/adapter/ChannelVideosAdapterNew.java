/*
 * Passes its arguments straight to ChannelVideosAdapter and overrides nothing, so rows, favourite
 * icons and tap reporting all work exactly as they do there.
 */
package newstructure.adapter;

import adapters.AdapterItemClickListener;

import android.app.Activity;

import bo.ChannelVideo;

import java.util.ArrayList;

/**
 * The newer name of ChannelVideosAdapter; it behaves the same.
 */
public class ChannelVideosAdapterNew extends ChannelVideosAdapter {

    public ChannelVideosAdapterNew(Activity context, ArrayList<ChannelVideo> items, AdapterItemClickListener listener) {
        super(context, items, listener);
    }
}
