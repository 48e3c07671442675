package app.data2;

/** The label store WebDavDataSource keeps; it holds no state of its own. */
public final class LabelStore {
}
