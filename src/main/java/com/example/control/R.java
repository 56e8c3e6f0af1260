package com.example.control;

/**
 * 注意：本类为自动生成文件，请不要手动修改
 * 
 * 定义工程资源id。
 */
public final class R {
	private R() {
	}

	public static final class anim {
		private anim() {
		}

		public static final int dialog_enter = 0x7f010000;
		public static final int dialog_exit = 0x7f010001;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int dialog_loading = 0x7f030000;
		public static final int loading_bg = 0x7f030006;
		public static final int popup_bg = 0x7f030007;
	}

	public static final class id {
		private id() {
		}

		public static final int dialog_loading_view = 0x7f040003;
		public static final int progressBar1 = 0x7f040009;
		public static final int tipTextView = 0x7f04000c;
	}

	public static final class layout {
		private layout() {
		}

		public static final int dialog_loading = 0x7f050001;
	}

	public static final class mipmap {
		private mipmap() {
		}

		public static final int dialog_loading_img = 0x7f060000;
		public static final int loading_icon = 0x7f060001;
	}

	public static final class style {
		private style() {
		}

		public static final int MyDialogStyle = 0x7f080004;
		public static final int PopWindowAnimStyle = 0x7f080005;
	}
}
