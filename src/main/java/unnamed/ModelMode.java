package unnamed;

/** Where the Remover tab removes the background: with the on-device model or on the server. */
public enum ModelMode {
    OnDevice,
    Server
}
