package app.fileselector.filetypes;

/**
 * The file-name endings of the file selector's type groups "image", "video", "doc" and "audio",
 * in lower case.
 */
public final class FileExtensions {
    public static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".heic"};
    public static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".webm", ".avi", ".mov"};
    public static final String[] DOC_EXTENSIONS = {".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".txt", ".msbak"};
    public static final String[] AUDIO_EXTENSIONS = {".mp3", ".aac", ".wav", ".ogg", ".flac", ".m4a", ".amr"};
}
