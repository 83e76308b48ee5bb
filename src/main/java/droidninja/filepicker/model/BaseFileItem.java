/*
 * Holds a file entry's id, title and path. Identity rests on the numeric id alone: equals compares
 * ids and hashCode returns the id, so the two stay consistent in hash-based collections. isImage
 * checks the path against four image extensions through FileUtils.contains.
 */
package droidninja.filepicker.model;

import droidninja.filepicker.utils.FileUtils;

public class BaseFileItem {
    protected String path;
    protected String title;
    protected int id;

    public BaseFileItem(int id, String title, String path) {
        this.id = id;
        this.title = title;
        this.path = path;
    }

    public boolean isImage() {
        return FileUtils.contains(new String[]{"jpg", "jpeg", "png", "gif"}, path);
    }

    /**
     * Two items with the same id are equal even when their paths or titles differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BaseFileItem) {
                BaseFileItem item = (BaseFileItem) o;
                return id == item.id;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
