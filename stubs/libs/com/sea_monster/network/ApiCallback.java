// Stand-in for sea_monster's com.sea_monster.network.ApiCallback (the HTTP layer of the old RongCloud demo), which no registry serves.
package com.sea_monster.network;

import com.sea_monster.exception.BaseException;

public interface ApiCallback<T> {
    void onComplete(AbstractHttpRequest<T> request, T result);

    void onFailure(AbstractHttpRequest<T> request, BaseException exception);
}
