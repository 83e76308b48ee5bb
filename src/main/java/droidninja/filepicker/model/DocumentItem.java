package droidninja.filepicker.model;

import android.text.TextUtils;

import droidninja.filepicker.R;
import droidninja.filepicker.enums.FileType;
import droidninja.filepicker.utils.FileUtils;

import java.io.File;

/**
 * Describes a document file, adding thumbnail and MIME type fields to the base item. Its type is
 * worked out again on every call, never stored. getType first asks FileUtils for a MIME type from
 * the path. If that is empty the result is UNKNOWN. Otherwise the extension lists are tried in a
 * fixed order: Excel, Word, PowerPoint, PDF, then text. getIconRes and isType both build on
 * getType. The path must be set before any of these methods or getFileName is used.
 */
public class DocumentItem extends BaseFileItem {


    private String thumbnail;
    private String mimeType;

    public DocumentItem(int id, String title, String path) {
        super(id, title, path);
    }

    /**
     * Leaves path null. Callers must call setPath before getFileName or getType, because both
     * build a File from the path.
     */
    public DocumentItem() {
        super(0, null, null);
    }

    /**
     * Equality needs the other object to be a DocumentItem and to have the same id. Other fields
     * are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DocumentItem) {
                DocumentItem item = (DocumentItem) o;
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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileName() {
        // Returns only the last path segment. For example, "/sdcard/docs/report.pdf" gives
        // "report.pdf".
        return new File(path).getName();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        // Each branch calls getType again, so one lookup may resolve the MIME type up to five
        // times. TXT and every unmatched type, UNKNOWN included, share the txt icon.
        return getType() == FileType.EXCEL ? R.drawable.ic_excel : getType() == FileType.WORD ?
                R.drawable.ic_word : getType() == FileType.PPT ? R.drawable.ic_ppt :
                        getType() == FileType.PDF ? R.drawable.ic_pdf : getType() == FileType.TXT ?
                                R.drawable.ic_txt : R.drawable.ic_txt;

    }

    public boolean isType(FileType type) {
        return getType() == type;
    }

    public FileType getType() {
        String mimeType = FileUtils.getMimeType(new File(path));
        // An empty MIME type gives UNKNOWN before any extension list is checked, even when the
        // path ends in a listed extension.
        if (TextUtils.isEmpty(mimeType)) {
            return FileType.UNKNOWN;
        } else if (isExcel())
            return FileType.EXCEL;
        else if (isWord())
            return FileType.WORD;
        else if (isPpt())
            return FileType.PPT;
        else if (isPdf())
            return FileType.PDF;
        else if (isTxt())
            return FileType.TXT;
        else
            return FileType.UNKNOWN;
    }

    /**
     * Extension matching is left to FileUtils.contains against the full path. Excel is checked
     * first, so a path matching several lists resolves to the earliest branch.
     */
    public boolean isExcel() {
        return FileUtils.contains(new String[]{"xls", "xlsx"}, path);
    }

    public boolean isWord() {
        return FileUtils.contains(new String[]{"doc", "docx", "dot", "dotx"}, path);
    }

    public boolean isPpt() {
        return FileUtils.contains(new String[]{"ppt", "pptx",}, path);
    }

    public boolean isPdf() {
        return FileUtils.contains(new String[]{"pdf"}, path);
    }

    public boolean isTxt() {
        return FileUtils.contains(new String[]{"txt"}, path);
    }

}
