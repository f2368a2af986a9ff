package listsync;

/**
 * Registered by TodoMainActivity among the repository's listeners. While one is registered, each
 * write to a collaborated list puts the list's uid in TodoMainActivity.changedListUids (DispatchTask
 * kind 19) and each deleted collaborated list in deletedLists (kind 20), for the ListUpdatePoster to
 * send.
 * The messaging service's own repository has none, so received lists are not sent back.
 */
public final class ListUpdateCallback {
}
