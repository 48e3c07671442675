/*
 * Binds one row per file entry: name, an icon, and for files a size and modification-time line.
 * Folders get a folder icon and no info line. Files with no extension get a document icon, APKs
 * get their loaded icon, and others get a text badge of up to three extension letters coloured
 * from the colors.json asset. Rows come from items, and each row's click goes to a
 * FileItemClickListener given the adapter and row position.
 */
package com.elderex.scanner.custommodule.fileselector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.resources2.ViewIds;
import app.resources2.LayoutRes;
import app.resources2.DrawableRes;

import app.fileselector.listeners.FileItemClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileSelectorAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<FileSelectorActivity.FileItem> items;
    public FileClickListener listener;

    @Override
    public final int getItemCount() {
        // A null list shows as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        FileSelectorActivity.FileItem item = items.get(i);
        fileViewHolder.nameText.setText(item.file.getName());
        // The listener is built with the bound position, so a rebind at a new position replaces
        // it.
        fileViewHolder.itemView.setOnClickListener(new FileItemClickListener(this, i));
        String suffix = "";
        if (item.file.isDirectory()) {
            fileViewHolder.iconImage.setImageResource(DrawableRes.ic_folder);
            fileViewHolder.infoText.setVisibility(View.GONE);
            fileViewHolder.iconImage.setVisibility(View.VISIBLE);
            fileViewHolder.iconText.setVisibility(View.GONE);
            // Folders return here, skipping the extension badge and the size line.
            return;
        }
        // 获取文件扩展名
        String name = item.file.getName();
        // The extension is the text after the last dot, lowercased: "archive.tar.gz" gives "gz";
        // "Makefile" and "notes." give an empty one.
        if (!TextUtils.isEmpty(name) && name.contains(".")) {
            suffix = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
        }
        // 判断扩展名是否存在
        if (TextUtils.isEmpty(suffix)) {
            fileViewHolder.iconImage.setVisibility(View.VISIBLE);
            fileViewHolder.iconText.setVisibility(View.GONE);
            fileViewHolder.iconImage.setImageResource(DrawableRes.ic_document);
        } else if (item.isApk) {
            fileViewHolder.iconImage.setVisibility(View.VISIBLE);
            fileViewHolder.iconText.setVisibility(View.GONE);
            Drawable drawable = item.icon;
            if (drawable == null) {
                fileViewHolder.iconImage.setImageResource(DrawableRes.ic_apk_document);
            } else {
                fileViewHolder.iconImage.setImageDrawable(drawable);
            }
        } else {
            fileViewHolder.iconImage.setVisibility(View.GONE);
            fileViewHolder.iconText.setVisibility(View.VISIBLE);
            InputStreamReader inputStreamReader = null;
            BufferedReader bufferedReader = null;
            String str;
            try {
                // colors.json is read from assets on every bind of such a row, its lines joined
                // without separators; a read failure leaves the text empty.
                inputStreamReader = new InputStreamReader(context.getResources().getAssets().open("colors.json"));
                bufferedReader = new BufferedReader(inputStreamReader);
                String str2 = "";
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine != null) {
                        str2 = str2 + readLine;
                    } else {
                        break;
                    }
                }
                str = str2;
            } catch (IOException e3) {
                str = "";
            } finally {
                // Both readers are closed in finally whether or not reading failed; a close error
                // is only printed.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                }
                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (IOException e5) {
                        e5.printStackTrace();
                    }
                }
            }
            String colorText = "#727b87";
            int intValue;
            // With no JSON text the default grey is used; otherwise the colour is looked up by
            // extension, and a missing key throws JSONException, which leaves the default in
            // place.
            if (TextUtils.isEmpty(str)) {
                intValue = Color.parseColor("#727b87");
            } else {
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    colorText = jSONObject.getString(suffix);
                } catch (JSONException e6) {
                    // no color for this suffix, keep the default
                }
                intValue = Color.parseColor(colorText);
            }
            // The badge shows at most three letters: "docx" becomes "doc", "js" stays "js".
            if (suffix.length() >= 3) {
                fileViewHolder.iconText.setText(suffix.substring(0, 3));
            } else {
                fileViewHolder.iconText.setText(suffix);
            }
            fileViewHolder.iconText.setBackgroundColor(intValue);
        }
        fileViewHolder.infoText.setVisibility(View.VISIBLE);
        StringBuilder str3 = new StringBuilder();
        long length = item.file.length();
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        String unit = "";
        // Sizes below 1024 show in bytes with a space, such as "512 B"; below 1048576 bytes in KB,
        // above in MB, with one decimal from "#.0": 1536 gives "1.5KB", 2621440 gives "2.5MB".
        if (((double) length) < 1024.0d) {
            unit = length + " B";
        }
        if (((double) length) >= 1024.0d && ((double) length) < 1048576.0d) {
            unit = decimalFormat.format(((double) length) / 1024.0d) + "KB";
        } else if (((double) length) >= 1048576.0d) {
            unit = decimalFormat.format(((double) length) / 1048576.0d) + "MB";
        }
        long lastModified = item.file.lastModified();
        // The info line is the size, " | ", then the last-modified time as yyyy-MM-dd HH:mm in the
        // device's default time zone.
        fileViewHolder.infoText.setText(str3.append(unit).append(" | ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(lastModified))).toString());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        // Inflated against the parent but not attached, as RecyclerView requires; the four views
        // are looked up once here and kept on the holder.
        View file = LayoutInflater.from(context).inflate(LayoutRes.item_file_select, paramViewGroup, false);
        final FileViewHolder fileViewHolder = new FileViewHolder(file);
        fileViewHolder.nameText = file.findViewById(ViewIds.text1);
        fileViewHolder.infoText = file.findViewById(ViewIds.text2);
        fileViewHolder.iconImage = file.findViewById(ViewIds.icon_image);
        fileViewHolder.iconText = file.findViewById(ViewIds.icon_text);

        return fileViewHolder;

    }


    public interface FileClickListener {
    }

    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView iconText;
        public TextView nameText;
        public TextView infoText;

        public FileViewHolder(View view) {
            super(view);
        }
    }
}
