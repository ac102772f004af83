package media.avi;

// A parsed AVI chunk, identified by its four-character code.

interface StreamHeader {
    int getType();
}
