/*
 * Response for an image upload whose body holds a list of entries, each pairing a file name with a
 * file path. The body and entry classes are non-static inner classes, so an entry can only be
 * created through an existing body and a body through an existing response, for example
 * response.new ImageResponseBodyDto(). Each inner instance keeps a hidden reference to its
 * enclosing object.
 */
package com.pelvetro.shippers.dto.responsedto.common;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;
import java.util.List;

/**
 * 上传图片的相应Dto
 */

public class ImageResponseDto extends ResponseDto {
    /**
     * Fixed serialization id; changing it breaks reading previously serialized responses.
     */
    private static final long serialVersionUID = 4484041257795989236L;
    /**
     * 响应体
     */
    private ImageResponseBodyDto retBodyDto;

    public ImageResponseBodyDto getRetBodyDto() {
        return retBodyDto;
    }

    public void setRetBodyDto(ImageResponseBodyDto retBodyDto) {
        this.retBodyDto = retBodyDto;
    }

    @Override
    public String toString() {
        // Relies on the body's toString, and a null body prints as "null".
        return "ImageResponseDto [retBodyDto=" + retBodyDto + "]";
    }

    /**
     * ImageResponseBodyDto
     */
    public class ImageResponseBodyDto implements Serializable {
        /**
         * Serializing a body also writes its hidden reference to the enclosing ImageResponseDto.
         */
        private static final long serialVersionUID = -3267479678319409191L;
        /**
         * 图片的参数列表
         */
        private List<UploadImageDto> listUploadImageDto;

        public List<UploadImageDto> getListUploadImageDto() {
            return listUploadImageDto;
        }

        public void setListUploadImageDto(List<UploadImageDto> listUploadImageDto) {
            this.listUploadImageDto = listUploadImageDto;
        }

        @Override
        public String toString() {
            // List.toString calls each entry's toString, so the output lists every file name and
            // path.
            return "ImageResponseBodyDto [listUploadImageDto=" + listUploadImageDto + "]";
        }

        /**
         * 图片的参数
         */
        public class UploadImageDto implements Serializable {
            private static final long serialVersionUID = 6289058790101855398L;
            /**
             * 图片名称
             */
            private String fileName;
            /**
             * Stored exactly as received, with no check that it matches fileName.
             */
            private String filePath;

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            @Override
            public String toString() {
                return "UploadImageDto [fileName=" + fileName + ", filePath=" + filePath + "]";
            }
        }
    }
}
