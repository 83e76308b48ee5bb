package droidninja.filepicker.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups GenericItems under one folder, found by a folder id and path, with a display name and a
 * date. Items are added through addItem or replaced with setItems. getItemPaths flattens them to
 * their paths in list order. Equality and hashing rest only on folder id and path.
 */
public class FileGroup {

    private String folderId;
    private String folderName;
    private String folderPath;
    private long date;
    /**
     * Starts as an empty list, so addItem and getItemPaths work without a prior setItems call.
     */
    private List<GenericItem> items = new ArrayList<>();
    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }
        else if(o instanceof FileGroup)
        {
            FileGroup that = (FileGroup)o;

            boolean isFolderIdValid = !TextUtils.isEmpty(this.folderId);
            boolean isThatFolderIdValid = !TextUtils.isEmpty(that.folderId);

            // Two distinct groups are equal only when both have non-empty, matching folder ids and
            // equal paths. TextUtils.equals treats two null paths as equal. Groups with empty ids
            // never equal any other instance.
            if(isFolderIdValid && isThatFolderIdValid && TextUtils.equals(this.folderId, that.folderId))
            {
                return TextUtils.equals(this.folderPath, that.folderPath);
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Uses the folder id's hash when the id is set, falls back to the path's hash when only
        // the path is set, and gives 0 when both are empty.
        int hash = TextUtils.isEmpty(this.folderId) ?
                (TextUtils.isEmpty(this.folderPath) ? 0 : this.folderPath.hashCode()) :
                this.folderId.hashCode();

        // With both set, the path is mixed in. For id "7" and path "/x" the result is 31 *
        // "7".hashCode() + "/x".hashCode().
        if(!TextUtils.isEmpty(this.folderId) && !TextUtils.isEmpty(this.folderPath))
        {
            hash = 31 * hash + folderPath.hashCode();
        }
        return hash;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public List<GenericItem> getItems() {
        return items;
    }

    /**
     * Stores the caller's list itself, so later changes to it by either side are shared. Passing
     * null makes addItem and getItemPaths throw.
     */
    public void setItems(List<GenericItem> items) {
        this.items = items;
    }

    public List<String> getItemPaths() {
        // The new list is sized to the item count up front and keeps the same order as items.
        List<String> newItems = new ArrayList<>(items.size());
        for (GenericItem item :
                items) {
            newItems.add(item.getPath());
        }
        return newItems;
    }

    public void addItem(int id, String title, String path) {
        items.add(new GenericItem(id, title, path));
    }


}
