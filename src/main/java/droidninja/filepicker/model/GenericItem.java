package droidninja.filepicker.model;

/**
 * Represents a general file entry that adds title access to the base item. Equality, like its
 * parent's, rests only on the numeric id. Other fields are ignored, and hashCode returns the id so
 * it agrees with equals.
 */
public class GenericItem extends BaseFileItem {


    public GenericItem(int id, String title, String path) {
        super(id, title, path);
    }

    /**
     * Creates an empty entry with id 0 and null title and path, to be filled in later through the
     * setters.
     */
    public GenericItem() {
        super(0, null, null);
    }

    /**
     * The other object must be a GenericItem with the same id. A base-type item with a matching id
     * is not equal from this side.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GenericItem) {
                GenericItem item = (GenericItem) o;
                if (id != item.id) {
                    return false;
                }
            } else
                return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
