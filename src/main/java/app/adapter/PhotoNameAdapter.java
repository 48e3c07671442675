/*
 * Lists photos, each with an editable name field. Every row shows the photo's thumbnail, a hint
 * built from the capture time and the row number, and text looked up in names by position. Each
 * created holder gets a text watcher and an editor action listener, both given this adapter and
 * that holder.
 */
package app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.data2.FilesDataSource;
import app.holder.NameInputHolder;
import app.photo.info.PhotoInfo;
import app.resources2.LayoutRes;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * 命名图像名称列表
 */
public final class PhotoNameAdapter extends BaseQuickAdapter<PhotoInfo, NameInputHolder> {
    public static final int DEFAULT_INDEX = 0;
    public final String defaultName;
    public final String namePrefix;
    /**
     * Entered names are keyed by adapter position rather than by item, so a stored name stays with
     * its position if items are reordered.
     */
    public SparseArray<String> names = new SparseArray<>();
    public final FilesDataSource selection = new FilesDataSource();

    public PhotoNameAdapter(long time, String defaultName) {
        super(new ArrayList<>());
        // The prefix is formatted once from time using the default locale and time zone, so every
        // row shares it.
        namePrefix = new SimpleDateFormat("奇妙扫描_yyyyMMdd_HHmmss").format(new Date(time));
        this.defaultName = defaultName;
    }

    @Override
    public void onBindViewHolder(@NonNull NameInputHolder holder, int position, PhotoInfo item) {
        NameInputHolder h = (NameInputHolder) holder;
        PhotoInfo info = (PhotoInfo) item;
        // The file's last-modified time serves as the Glide signature, so a changed file is loaded
        // again rather than served from cache.
        Glide.with(h.itemView).load(info.getFile()).
                signature(new ObjectKey(info.getFile().lastModified()))
                .into(h.imageView);

        // Row numbers start at 1: position 0 gets the hint namePrefix + "_1".
        String text = namePrefix + "_" + (position + 1);
        h.nameEdit.setHint(text);
        String name = info.name;
        // get falls back to info.name when no name has been stored for this position.
        h.nameEdit.setText(names.get(position, name));
    }

    @NonNull
    @Override
    public NameInputHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        NameInputHolder holder = new NameInputHolder(LayoutInflater.from(context).inflate(LayoutRes.item_photo_name, parent, false));
        holder.nameEdit.addTextChangedListener(new NameTextWatcher(this, holder));
        holder.nameEdit.setOnEditorActionListener(new NameEditorActionListener(this, holder));
        return holder;
    }

}
