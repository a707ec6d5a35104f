package app.premium;

/** The activated device (api.Device) as the premium screen's confirmation names it. */
public interface UpdateInfo {
}
