/*
 * Issues product list, detail, comment, share and favorite requests and hands results to one of
 * two view interfaces. The ProductListView constructor serves loadProductList, and the
 * ProductDetailView constructor serves the detail, comment, share and favorite calls; each sets
 * only its own field. List and comment pages come back with a flag computed by comparing the
 * current page index with the page total.
 */
package com.symerex.bayinteacher.module.shop.presenter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.index.model.ShareModel;
import com.symerex.bayinteacher.module.musical.goods.ProductListModel;
import com.symerex.bayinteacher.module.musical.goods.CategoryDetailModel;
import com.symerex.bayinteacher.module.school.model.CommentListModel;
import com.symerex.bayinteacher.module.shop.model.ShopDetailModel;

import java.util.List;

public class ProductPresenter {

    /**
     * Only one of these two is set, depending on the constructor used.
     */
    ProductListView listView;
    ProductDetailView detailView;

    public ProductPresenter(ProductListView listView) {
        this.listView = listView;
    }

    public ProductPresenter(ProductDetailView detailView) {
        this.detailView = detailView;
    }

    public interface ProductListView{
        void onProductListLoaded(List<ProductListModel.ProductItem> model, int total);
        void onProductListFailed();
    }

    /**
     * The page index is sent as a string along with the category id.
     */
    public void loadProductList(String categoryId, int pageIndex){
        ApiClient.INSTANCE.getApiService().searchStoreKeyword(categoryId, String.valueOf(pageIndex))
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<CategoryDetailModel>() {
                    @Override
                    public void onSuccess(CategoryDetailModel model) {
                        // A null model or product list gives no callback at all, neither loaded
                        // nor failed.
                        if (model != null && model.productList != null){
                            try {
                                // 1 表示还有下一页
                                int total = model.productList.pageIndex.equals(model.productList.pageTotal) ? 0 : 1;
                                listView.onProductListLoaded(model.productList.list, total);
                            }catch (Exception e){
                                ThrowableExtension.printStackTrace(e);
                            }
                        }

                    }

                    @Override
                    public void onFailure(String code, String message) {
                        listView.onProductListFailed();
                    }
                });
    }

    public interface ProductDetailView{
        void onCommentsLoaded(CommentListModel model, int total);
        void onShareLoaded(ShareModel model);
        void onDetailLoaded(ShopDetailModel model);
        void onFavoriteAdded();
        void onFavoriteRemoved();
    }

    public void loadProductDetail(String productId){
        ApiClient.INSTANCE.getApiService().getShopDetail(productId)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<ShopDetailModel>() {
                    @Override
                    public void onSuccess(ShopDetailModel data) {
                        detailView.onDetailLoaded(data);
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }
                });
    }

    public void loadComments(String productId, int index){
        ApiClient.INSTANCE.getApiService()
                .getReviewLists(productId,"product", String.valueOf(index))
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<CommentListModel>() {
                    @Override
                    public void onSuccess(CommentListModel model) {
                        if (model != null){
                            try {
                                // 1 表示还有下一页
                                int total = model.pageIndex.equals(model.pageTotal) ? 0 : 1;
                                detailView.onCommentsLoaded(model, total);
                            }catch (Exception e){
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                    }
                });
    }

    public void loadShareInfo(String productId){
        // Passes the fixed type goodsDetail together with the product id.
        ApiClient.INSTANCE.getApiService().getShare("goodsDetail",productId)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<ShareModel>() {
                    @Override
                    public void onSuccess(ShareModel data) {
                        // Exceptions thrown by the view's handler are caught and printed here
                        // instead of reaching the observer.
                        try {
                            detailView.onShareLoaded(data);
                        }catch (Exception e){
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                    }
                });
    }

    /**
     * The same favoriteProduct request serves both directions; state only picks the success
     * callback, where "0" reports onFavoriteAdded and any other value reports onFavoriteRemoved.
     * state must not be null.
     */
    public void toggleFavorite(String productId, final String state){
        ApiClient.INSTANCE.getApiService().favoriteProduct(productId)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<Object>(){

                    @Override
                    public void onSuccess(Object data) {
                        if (state.equals("0")){
                            detailView.onFavoriteAdded();
                        }else{
                            detailView.onFavoriteRemoved();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }


}
