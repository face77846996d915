package com.torvinix.shoppingguide.model.response;

/**
 * Answer of home/setlike: success 1 when the like (or unlike) was counted.
 */
public class ResponseXbtjSetLike extends BaseResponse<ResponseXbtjSetLike.SetLike> {

    public static class SetLike {
        private int success;

        public int getSuccess() {
            return success;
        }
    }
}
