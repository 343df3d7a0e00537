// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data binding build step
// generates for the application (that step and its runtime are not served by any registry here):
// the mapper DataBindingUtil asks, joining the app module's mapper, which names the others.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("filemanager.tools.fenvaro.net.filemanager");
        addMapper("com.quavitia.tools.file.share");
    }
}
