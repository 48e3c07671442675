/*
 * Binds Files rows to photo holders in a selectable list, loading each image through Glide and
 * keying items by uuid.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elderex.scanner.database.Files;

import com.bumptech.glide.signature.ObjectKey;
import app.holder.PhotoHolder;
import app.resources2.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public final class FileBrowseAdapter extends com.elderex.scanner.base.BaseSelectableAdapter<Files, PhotoHolder> {
    public List<Files> baseItems = new ArrayList<>();
    public ArrayList selectedItems = new ArrayList<>();

    public FileBrowseAdapter() {
        super(true, true);
    }

    @Override
    public void onBindViewHolder(PhotoHolder viewHolder, int i, Files obj) {
        PhotoHolder holder = (PhotoHolder) viewHolder;
        Files files = (Files) obj;
        Context context = getContext();
        // The file's last-modified time is the cache signature, so an edited file is loaded fresh
        // instead of reusing Glide's cached image for the same URI.
        Glide.with(context).load(files.buildUri()).signature(new ObjectKey(files.getFile().lastModified())).into(holder.photoView);
    }

    @Override
    public PhotoHolder onCreateViewHolder(Context context, ViewGroup recyclerView, int i) {
        // Inflates item_browse without attaching it, leaving the RecyclerView to add it.
        return new PhotoHolder(LayoutInflater.from(context).inflate(LayoutRes.item_browse, recyclerView, false));
    }

    @Override
    public String getItemKey(Files obj) {
        return ((Files) obj).getUuid();
    }
}
